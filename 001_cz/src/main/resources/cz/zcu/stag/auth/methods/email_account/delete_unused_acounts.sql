-- accounts nobody has logged in to, without a password, whose mailed link was not clicked within
-- :pocetDni days of its validity; an account that is another's parent stays
DELETE FROM EMAIL_KONTA k
 WHERE k.POSLEDNI_PRIHLASENI IS NULL
   AND k.HESLO_CRYPT IS NULL
   AND k.DATUM_VYTVORENI < SYSDATE - CAST(:pocetDni AS NUMBER)
   AND (k.URL_PLATNOST_DO IS NULL OR k.URL_PLATNOST_DO < SYSDATE)
   AND NOT EXISTS (SELECT 1 FROM EMAIL_KONTA d WHERE d.KONTIDNO_PARENT = k.KONTIDNO)
