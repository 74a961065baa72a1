-- one e-mail account
DELETE FROM EMAIL_KONTA WHERE KONTIDNO = :kontIdno
