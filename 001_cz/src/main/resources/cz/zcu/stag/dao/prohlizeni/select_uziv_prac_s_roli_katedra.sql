-- Users with a role at the department :p_prac_zkr (the roles' names in the language :lang)
SELECT r.stag_user_name, r.id_role,
       DECODE(LOWER(:lang), 'en', NVL(rs.nazev_en, rs.nazev), rs.nazev) AS role_nazev,
       r.ucitidno, u.jmeno, u.prijmeni, u.titul_pred, u.titul_za, r.fakulta, r.katedra
  FROM uzivatele_role r
  JOIN role_stagu rs ON rs.id_role = r.id_role
  LEFT JOIN ucitele u ON u.ucitidno = r.ucitidno
 WHERE r.katedra = :p_prac_zkr
   AND r.zamceno = 'N'
 ORDER BY r.id_role, u.prijmeni, u.jmeno
