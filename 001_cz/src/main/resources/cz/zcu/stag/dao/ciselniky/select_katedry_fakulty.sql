-- Valid departments with the abbreviation like the 1st parameter (NULL any) of the faculty of the
-- 2nd (NULL any)
SELECT w.zkr, w.nazev, w.nad_prac_zkr AS fakulta
  FROM cis_pracovist w
 WHERE w.typ_prac = 'K'
   AND w.platnost = 'A'
   AND w.zkr LIKE NVL(UPPER(?), '%')
   AND w.nad_prac_zkr = NVL(UPPER(?), w.nad_prac_zkr)
 ORDER BY w.zkr
