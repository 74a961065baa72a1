-- The role (EM) of an e-mail account: the account :kontIdno (the number from the login
-- 'email_account_<kontidno>') with the person's data; the role's STAG user is 'EMAIL_<address>'
SELECT NULL AS externi_identita,
       e.jmeno, e.prijmeni,
       NULL AS titul_pred, NULL AS titul_za, NULL AS rod_cislo,
       e.email,
       NULL AS telefon,
       'N' AS zdr_specifika,
       'EM' AS id_role,
       (SELECT rs.nazev FROM role_stagu rs WHERE rs.id_role = 'EM') AS role_nazev_cs,
       (SELECT rs.nazev_en FROM role_stagu rs WHERE rs.id_role = 'EM') AS role_nazev_en,
       e.kontidno AS email_kontidno,
       DECODE(e.heslo_nastaveno, 'A', 1, 0) AS email_pwd_is_set,
       e.osobidno AS email_osob_idno,
       e.stpoidno AS email_stpoidno,
       e.absidno AS email_absidno,
       e.iszridno,
       'EMAIL_' || e.email AS stag_user_name,
       'A' AS account_exists,
       DECODE(e.zamceno, 'A', 'A', 'N') AS account_locked
  FROM email_konta e
 WHERE TO_CHAR(e.kontidno) = :kontIdno
