-- the identification of the person :osobIdno cancelled: the e-mail accounts tied to that person of the registry are untied
UPDATE EMAIL_KONTA SET ISZRIDNO = NULL WHERE ISZRIDNO = :osobIdno
