-- Sets the external identity (:externiIdentita) of the user :loginName
UPDATE stag_uzivatele
   SET externi_identita = :externiIdentita
 WHERE LOWER(stag_user_name) = LOWER(:loginName)
