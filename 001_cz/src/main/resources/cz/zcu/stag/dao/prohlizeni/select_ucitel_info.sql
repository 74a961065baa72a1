-- A teacher (5th parameter: ucitidno) with the workplace and its faculty; the names of the
-- workplace, the faculty, the validity and the kind of the teacher in the languages of the 1st-4th
-- parameters (the workplaces' names are held in Czech only)
SELECT u.ucitidno, u.jmeno, u.prijmeni, u.titul_pred, u.titul_za, u.email, u.platnost,
       u.prac_zkr, DECODE(LOWER(p.l1), 'en', w.nazev, w.nazev) AS pracoviste_nazev,
       w.nad_prac_zkr AS fakulta, DECODE(LOWER(p.l2), 'en', f.nazev, f.nazev) AS fakulta_nazev,
       DECODE(u.platnost, 'A', DECODE(LOWER(p.l3), 'en', 'valid', 'platný'), DECODE(LOWER(p.l3), 'en', 'not valid', 'neplatný')) AS platnost_nazev,
       DECODE((SELECT COUNT(*) FROM zamestnanci z WHERE z.ucitidno = u.ucitidno), 0,
              DECODE(LOWER(p.l4), 'en', 'external', 'externista'), DECODE(LOWER(p.l4), 'en', 'employee', 'zaměstnanec')) AS druh,
       u.pracoviste_jine,
       (SELECT LISTAGG(z.prac_zkr, ', ') WITHIN GROUP (ORDER BY z.prac_zkr) FROM zamestnanci z WHERE z.ucitidno = u.ucitidno) AS pracoviste_vsechna
  FROM ucitele u
  LEFT JOIN cis_pracovist w ON w.zkr = u.prac_zkr
  LEFT JOIN cis_pracovist f ON f.zkr = w.nad_prac_zkr
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS l1, CAST(? AS VARCHAR2(5)) AS l2, CAST(? AS VARCHAR2(5)) AS l3, CAST(? AS VARCHAR2(5)) AS l4 FROM dual) p
 WHERE u.ucitidno = ?
