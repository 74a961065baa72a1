-- the secret of the mailed log-in link and its validity
UPDATE EMAIL_KONTA
   SET URL_SECRET = :urlSecret, URL_PLATNOST_DO = :urlPlatnostDoDate
 WHERE KONTIDNO = :kontIdno
