-- A segment (2nd parameter: sespidno), the names in the language of the 1st
SELECT s.sespidno, s.zkratka, DECODE(LOWER(l.jazyk), 'en', NVL(s.an_nazev_modulu, s.nazev_segmentu), NVL(s.cz_nazev_modulu, s.nazev_segmentu)) AS nazev,
       s.min_crd_b_bloku, s.min_pocet_abs_b_bloku, s.fakulta, s.rok_platnosti
  FROM segmenty s
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS jazyk FROM dual) l
 WHERE s.sespidno = ?
