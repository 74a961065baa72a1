-- Days until the password of the user (1st parameter) expires (negative when it has expired;
-- NULL when it does not expire)
SELECT EXTRACT(DAY FROM (CAST(TRUNC(su.heslo_platne_do) AS TIMESTAMP) - CAST(TRUNC(SYSDATE) AS TIMESTAMP)))
  FROM stag_uzivatele su
 WHERE UPPER(su.stag_user_name) = UPPER(?)
