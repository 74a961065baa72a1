-- the uses of an account moved to another one: its temporary accounts
UPDATE EMAIL_KONTA SET KONTIDNO_PARENT = :kontIdnoNove WHERE KONTIDNO_PARENT = :kontIdnoPuvodni
