-- Workplaces: the abbreviation like the 3rd parameter (upper case without diacritics, %), the
-- number (4th; the abbreviation stands for it in this schema; NULL any), the parent workplace (5th,
-- NULL any); condition 0: only valid ones; the names of the kind in the languages of the 1st and
-- 2nd parameter (the workplaces' names are held in Czech only)
SELECT w.zkr, w.zkr AS cislo_prac, w.nazev, w.typ_prac,
       DECODE(w.typ_prac, 'U', DECODE(LOWER(p.l1), 'en', 'university', 'univerzita'),
                          'F', DECODE(LOWER(p.l1), 'en', 'faculty', 'fakulta'),
                          DECODE(LOWER(p.l2), 'en', 'department', 'katedra')) AS typ_nazev,
       w.nad_prac_zkr, w.platnost
  FROM cis_pracovist w
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS l1, CAST(? AS VARCHAR2(5)) AS l2 FROM dual) p
 WHERE FN_CS_TO_UPPER_ASC(w.zkr) LIKE NVL(?, '%')
   AND w.zkr = NVL(?, w.zkr)
   AND NVL(w.nad_prac_zkr, '-') = NVL(?, NVL(w.nad_prac_zkr, '-'))
--@IF(0)   AND w.platnost = 'A'
 ORDER BY w.typ_prac, w.zkr
