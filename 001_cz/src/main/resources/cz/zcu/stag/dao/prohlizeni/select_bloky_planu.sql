-- Blocks of the segments of a study plan (2nd parameter: stplidno), the names in the language of the 1st
SELECT b.blokidno, b.sespidno, DECODE(LOWER(l.jazyk), 'en', NVL(b.en_nazev_bloku, b.cz_nazev_bloku), b.cz_nazev_bloku) AS nazev,
       b.statut, b.min_kred, b.max_kred, b.min_pocet_predmetu, b.poradi_bloku, b.blok_poznamka, sp.poradi_segmentu
  FROM segmenty_planu sp
  JOIN bloky b ON b.sespidno = sp.sespidno
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS jazyk FROM dual) l
 WHERE sp.stplidno = ?
 ORDER BY sp.poradi_segmentu, b.poradi_bloku, b.blokidno
