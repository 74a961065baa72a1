-- the last log-in to the e-mail account (time and address)
UPDATE EMAIL_KONTA
   SET POSLEDNI_PRIHLASENI = :lastLoginDate, POSLEDNI_IP = :lastLoginAdr
 WHERE KONTIDNO = :kontIdno
