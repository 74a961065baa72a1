-- The user name a login ticket (1st parameter) was issued for, when the ticket is still valid
SELECT t.stag_user_name
  FROM login_tickety t
 WHERE t.ticket = ?
   AND t.platnost_do >= SYSDATE
