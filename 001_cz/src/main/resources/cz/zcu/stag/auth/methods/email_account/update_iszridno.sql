-- the person of the registry (ISZR) the account is identified with
UPDATE EMAIL_KONTA
   SET ISZRIDNO = :iszrIdno
 WHERE KONTIDNO = :kontIdno
