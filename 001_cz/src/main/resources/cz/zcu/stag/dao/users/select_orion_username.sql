-- Orion (central) user names of a STAG user name (1st and 2nd parameter, upper case): of the login
-- itself and of the other logins of the same teacher
SELECT DISTINCT LOWER(o.orion_username)
  FROM stag_uzivatele o
 WHERE o.orion_username IS NOT NULL
   AND (UPPER(o.stag_user_name) = ?
        OR o.ucitidno IN (SELECT s.ucitidno FROM stag_uzivatele s WHERE UPPER(s.stag_user_name) = ?))
