-- Users holding the role given (1st parameter), with their workplaces
SELECT r.id_role,
       rs.nazev AS role_nazev_cs, rs.nazev_en AS role_nazev_en,
       r.stag_user_name,
       'A' AS account_exists,
       DECODE(r.zamceno, 'A', 'A', 'N') AS account_locked,
       r.ucitidno,
       r.fakulta, f.nazev AS fakulta_nazev_cs, f.nazev_en AS fakulta_nazev_en,
       r.katedra, k.nazev AS katedra_nazev_cs, k.nazev_en AS katedra_nazev_en
  FROM uzivatele_role r
  JOIN role_stagu rs ON rs.id_role = r.id_role
  LEFT JOIN pracoviste f ON f.zkratka = r.fakulta
  LEFT JOIN pracoviste k ON k.zkratka = r.katedra
 WHERE r.id_role = ?
 ORDER BY r.fakulta, r.katedra, r.stag_user_name
