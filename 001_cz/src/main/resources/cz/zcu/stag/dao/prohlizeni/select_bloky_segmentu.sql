-- Blocks of a segment (2nd parameter: sespidno), the names in the language of the 1st
SELECT b.blokidno, b.sespidno, DECODE(LOWER(l.jazyk), 'en', NVL(b.en_nazev_bloku, b.cz_nazev_bloku), b.cz_nazev_bloku) AS nazev,
       b.statut, b.min_kred, b.max_kred, b.min_pocet_predmetu, b.poradi_bloku, b.blok_poznamka
  FROM bloky b
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS jazyk FROM dual) l
 WHERE b.sespidno = ?
 ORDER BY b.poradi_bloku, b.blokidno
