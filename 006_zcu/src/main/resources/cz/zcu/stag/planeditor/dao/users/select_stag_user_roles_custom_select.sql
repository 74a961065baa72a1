-- roles of a user of the plan editor (the login name is the database user), one row per role
SELECT NULL AS externi_identita,
       u.jmeno AS jmeno,
       u.prijmeni AS prijmeni,
       u.titul_pred AS titul_pred,
       u.titul_za AS titul_za,
       NULL AS rod_cislo,
       u.email AS email,
       u.telefon AS telefon,
       'N' AS zdr_specifika,
       r.id_role AS id_role,
       rs.nazev AS role_nazev_cs,
       rs.nazev_en AS role_nazev_en,
       'N' AS eva_role,
       'N' AS eva_zastupujici,
       r.ucitidno AS ucitidno,
       r.fakulta AS fakulta,
       f.nazev AS fakulta_nazev_cs,
       f.nazev_en AS fakulta_nazev_en,
       r.katedra AS katedra,
       k.nazev AS katedra_nazev_cs,
       k.nazev_en AS katedra_nazev_en,
       r.stag_user_name AS stag_user_name,
       'A' AS account_exists,
       CASE WHEN r.zamceno = 'A' THEN 'A' ELSE 'N' END AS account_locked
  FROM uzivatele_role r
  JOIN ucitele u ON u.ucitidno = r.ucitidno
  JOIN role_stagu rs ON rs.id_role = r.id_role
  LEFT JOIN pracoviste f ON f.zkratka = r.fakulta
  LEFT JOIN pracoviste k ON k.zkratka = r.katedra
 WHERE UPPER(r.stag_user_name) = UPPER(:loginName)
 ORDER BY r.id_role
