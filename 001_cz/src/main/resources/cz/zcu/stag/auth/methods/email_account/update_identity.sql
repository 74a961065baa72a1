-- the account takes the e-mail, link secret and validity of its temporary account (address change)
UPDATE EMAIL_KONTA
   SET EMAIL = LOWER(:email), URL_SECRET = :urlSecret, URL_PLATNOST_DO = :urlPlatnostDoDate
 WHERE KONTIDNO = :kontIdno
