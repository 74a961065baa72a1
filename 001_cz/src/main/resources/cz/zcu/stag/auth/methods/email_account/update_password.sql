-- the password of the e-mail account
UPDATE EMAIL_KONTA
   SET HESLO_CRYPT = :hesloCrypt, HESLO_SALT = :hesloSalt, HESLO_NASTAVENO = CASE WHEN :hesloCrypt IS NULL THEN 'N' ELSE 'A' END
 WHERE KONTIDNO = :kontIdno
