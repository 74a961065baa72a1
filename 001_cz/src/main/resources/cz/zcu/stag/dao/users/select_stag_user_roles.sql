-- Roles of a user (:loginName, lower case): one row per role of the login in UZIVATELE_ROLE, with
-- the person's data; condition 0: the login is an orion (central) user name, looked up through
-- STAG_UZIVATELE; condition 2: the login is 'stag_externista_<ucitidno>' of an external teacher
-- (the teacher's roles). Student roles are not held in UZIVATELE_ROLE, so condition 1 (all studies,
-- also ended ones) changes nothing here.
SELECT su.externi_identita AS externi_identita,
       u.jmeno, u.prijmeni, u.titul_pred, u.titul_za,
       NULL AS rod_cislo,
       u.email, u.telefon,
       'N' AS zdr_specifika,
       r.id_role,
       rs.nazev AS role_nazev_cs, rs.nazev_en AS role_nazev_en,
       'N' AS eva_role, 'N' AS eva_zastupujici,
       r.ucitidno,
       r.fakulta, f.nazev AS fakulta_nazev_cs, f.nazev_en AS fakulta_nazev_en,
       r.katedra, k.nazev AS katedra_nazev_cs, k.nazev_en AS katedra_nazev_en,
       r.stag_user_name,
       'A' AS account_exists,
       DECODE(r.zamceno, 'A', 'A', 'N') AS account_locked
  FROM uzivatele_role r
  JOIN ucitele u ON u.ucitidno = r.ucitidno
  JOIN role_stagu rs ON rs.id_role = r.id_role
  LEFT JOIN stag_uzivatele su ON UPPER(su.stag_user_name) = UPPER(r.stag_user_name)
  LEFT JOIN pracoviste f ON f.zkratka = r.fakulta
  LEFT JOIN pracoviste k ON k.zkratka = r.katedra
 WHERE 1 = 1
--@IF(0)   AND UPPER(r.stag_user_name) IN (SELECT UPPER(o.stag_user_name) FROM stag_uzivatele o WHERE LOWER(o.orion_username) = :loginName)
--@IFNOT(0)   AND LOWER(r.stag_user_name) = :loginName
--@IF(2)   OR ('stag_externista_' || TO_CHAR(r.ucitidno) = :loginName AND u.externista = 'A')
 ORDER BY r.id_role, r.fakulta, r.katedra
