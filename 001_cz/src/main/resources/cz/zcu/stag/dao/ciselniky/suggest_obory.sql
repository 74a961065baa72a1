-- Fields of a study programme for the suggestion box. Parameters: the language (of the name), the
-- programme (stpridno); condition 0: valid in the academic year (twice); the language, the text the
-- number or the name must contain (compared without diacritics)
SELECT o.oboridno, o.cisoboru, o.cisspec, DECODE(LOWER(?), 'en', o.cz_nazev, o.cz_nazev) AS nazev
  FROM obory o
 WHERE o.stpridno = ?
--@IF(0)   AND NVL(o.platny_od, '0000') <= ? AND (o.neplatny_od IS NULL OR o.neplatny_od > ?)
   AND FN_CS_TO_UPPER_ASC(o.cisoboru || ' ' || DECODE(LOWER(?), 'en', o.cz_nazev, o.cz_nazev)) LIKE '%' || FN_CS_TO_UPPER_ASC(?) || '%'
 ORDER BY o.cisoboru, o.cisspec
