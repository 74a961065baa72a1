-- a new e-mail account (its number from the sequence, returned as kontidno)
INSERT INTO EMAIL_KONTA (KONTIDNO, KONTIDNO_PARENT, EMAIL, HESLO_CRYPT, HESLO_SALT, HESLO_NASTAVENO, URL_SECRET, URL_PLATNOST_DO, ISZRIDNO, DATUM_VYTVORENI)
VALUES (EMAIL_KONTA_SEQ.NEXTVAL, :kontIdnoParent, LOWER(:email), :hesloCrypt, :hesloSalt, CASE WHEN :hesloCrypt IS NULL THEN 'N' ELSE 'A' END,
        :urlSecret, :urlPlatnostDoDate, :iszrIdno, SYSDATE)
