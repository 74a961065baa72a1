-- Demo users (STAG_UZIVATELE.DEMO = 'A') with their roles, to log in with on a demo installation:
-- at most :limitVetsi users of a role of teachers (VY), at most :limitMensi of any other role
SELECT t.stag_user_name, t.id_role, t.role_nazev_cs, t.role_nazev_en, t.jmeno, t.prijmeni, t.fakulta, t.katedra
  FROM (SELECT r.stag_user_name, r.id_role, rs.nazev AS role_nazev_cs, rs.nazev_en AS role_nazev_en,
               u.jmeno, u.prijmeni, r.fakulta, r.katedra,
               ROW_NUMBER() OVER (PARTITION BY r.id_role ORDER BY r.stag_user_name) AS poradi
          FROM stag_uzivatele su
          JOIN uzivatele_role r ON UPPER(r.stag_user_name) = UPPER(su.stag_user_name)
          JOIN role_stagu rs ON rs.id_role = r.id_role
          JOIN ucitele u ON u.ucitidno = r.ucitidno
         WHERE su.demo = 'A'
           AND r.zamceno = 'N') t
 WHERE t.poradi <= CASE WHEN t.id_role = 'VY' THEN :limitVetsi ELSE :limitMensi END
 ORDER BY t.id_role, t.stag_user_name
