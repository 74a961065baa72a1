-- STAG user names of the external identity :externiIdentita (e.g. of a federated login)
SELECT s.stag_user_name
  FROM stag_uzivatele s
 WHERE s.externi_identita = :externiIdentita
 ORDER BY s.stag_user_name
