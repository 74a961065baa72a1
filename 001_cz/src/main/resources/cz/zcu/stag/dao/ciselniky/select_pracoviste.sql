-- All valid workplaces (university, faculties, departments) with their parents
SELECT w.zkr, w.nad_prac_zkr, w.typ_prac, w.nazev
  FROM cis_pracovist w
 WHERE w.platnost = 'A'
 ORDER BY w.typ_prac, w.zkr
