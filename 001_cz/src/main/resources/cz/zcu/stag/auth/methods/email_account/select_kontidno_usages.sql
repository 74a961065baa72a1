-- where the account is used: the temporary accounts made from it
SELECT KONTIDNO FROM EMAIL_KONTA WHERE KONTIDNO_PARENT = :kontIdno
