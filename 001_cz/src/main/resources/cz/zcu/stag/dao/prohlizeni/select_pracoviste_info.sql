-- A workplace (4th parameter) with its parent; the names of the kinds in the languages of the 1st
-- (the workplace's), 2nd (the parent's) parameter and the name of the validity in the 3rd (the
-- workplaces' names are held in Czech only)
SELECT w.zkr, w.zkr AS cislo_prac, w.nazev, w.typ_prac,
       DECODE(w.typ_prac, 'U', DECODE(LOWER(p.l1), 'en', 'university', 'univerzita'),
                          'F', DECODE(LOWER(p.l1), 'en', 'faculty', 'fakulta'),
                          DECODE(LOWER(p.l1), 'en', 'department', 'katedra')) AS typ_nazev,
       w.nad_prac_zkr, n.nazev AS nad_prac_nazev,
       DECODE(n.typ_prac, 'U', DECODE(LOWER(p.l2), 'en', 'university', 'univerzita'),
                          'F', DECODE(LOWER(p.l2), 'en', 'faculty', 'fakulta'),
                          'K', DECODE(LOWER(p.l2), 'en', 'department', 'katedra')) AS nad_prac_typ_nazev,
       w.platnost,
       DECODE(w.platnost, 'A', DECODE(LOWER(p.l3), 'en', 'valid', 'platné'), DECODE(LOWER(p.l3), 'en', 'not valid', 'neplatné')) AS platnost_nazev
  FROM cis_pracovist w
  LEFT JOIN cis_pracovist n ON n.zkr = w.nad_prac_zkr
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS l1, CAST(? AS VARCHAR2(5)) AS l2, CAST(? AS VARCHAR2(5)) AS l3 FROM dual) p
 WHERE w.zkr = ?
