-- the identification of the applicant :osobIdno cancelled: its e-mail account is no longer tied to a person of the registry
UPDATE EMAIL_KONTA SET ISZRIDNO = NULL WHERE OSOBIDNO = :osobIdno
