-- STAG user names of an orion (central) user name (1st and 2nd parameter, lower case): the logins
-- with that orion name and the other logins of the same teacher
SELECT DISTINCT UPPER(s.stag_user_name)
  FROM stag_uzivatele s
 WHERE LOWER(s.orion_username) = ?
    OR s.ucitidno IN (SELECT o.ucitidno FROM stag_uzivatele o WHERE LOWER(o.orion_username) = ?)
