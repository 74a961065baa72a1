-- Segments of a study plan (2nd parameter: stplidno) in their order, with the group they belong to;
-- the names in the language of the 1st parameter
SELECT s.sespidno, s.zkratka, DECODE(LOWER(l.jazyk), 'en', NVL(s.an_nazev_modulu, s.nazev_segmentu), NVL(s.cz_nazev_modulu, s.nazev_segmentu)) AS nazev,
       s.min_crd_b_bloku, s.min_pocet_abs_b_bloku, sp.poradi_segmentu, sp.skupinovy_segment, sp.oridno,
       DECODE(LOWER(l.jazyk), 'en', NVL(sk.nazev_skupiny_en, sk.nazev_skupiny), sk.nazev_skupiny) AS nazev_skupiny
  FROM segmenty_planu sp
  JOIN segmenty s ON s.sespidno = sp.sespidno
  LEFT JOIN skupiny_segmentu sk ON sk.oridno = sp.oridno
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS jazyk FROM dual) l
 WHERE sp.stplidno = ?
 ORDER BY sp.poradi_segmentu, s.sespidno
