-- Segments of a study plan (3rd parameter: stplidno) and the groups they belong to: for each
-- segment its order and group; the segments' names in the language of the 1st parameter, the
-- groups' in that of the 2nd
SELECT sp.sespidno, sp.poradi_segmentu, sp.skupinovy_segment, sp.oridno,
       DECODE(LOWER(p.l1), 'en', NVL(s.an_nazev_modulu, s.nazev_segmentu), NVL(s.cz_nazev_modulu, s.nazev_segmentu)) AS segment_nazev,
       DECODE(LOWER(p.l2), 'en', NVL(sk.nazev_skupiny_en, sk.nazev_skupiny), sk.nazev_skupiny) AS skupina_nazev
  FROM segmenty_planu sp
  JOIN segmenty s ON s.sespidno = sp.sespidno
  LEFT JOIN skupiny_segmentu sk ON sk.oridno = sp.oridno
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS l1, CAST(? AS VARCHAR2(5)) AS l2 FROM dual) p
 WHERE sp.stplidno = ?
 ORDER BY sp.poradi_segmentu, sp.sespidno
