-- Records the last login of a user: the address (1st parameter) of the user name (2nd parameter)
UPDATE stag_uzivatele
   SET posledni_prihlaseni = SYSDATE,
       posledni_ip = ?
 WHERE UPPER(stag_user_name) = UPPER(?)
