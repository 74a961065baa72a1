-- Study plans of a field for the suggestion box. Parameters: the language (of the name), the field
-- (oboridno), the academic year (NULL any), the language, the text the name or the version must
-- contain (compared without diacritics)
SELECT pl.stplidno, pl.verze, pl.rok_platnosti, DECODE(LOWER(?), 'en', pl.nazevplanu, pl.nazevplanu) AS nazev
  FROM studijni_plany pl
 WHERE pl.oboridno = ?
   AND pl.rok_platnosti = NVL(?, pl.rok_platnosti)
   AND FN_CS_TO_UPPER_ASC(pl.verze || ' ' || DECODE(LOWER(?), 'en', pl.nazevplanu, pl.nazevplanu)) LIKE '%' || FN_CS_TO_UPPER_ASC(?) || '%'
 ORDER BY pl.rok_platnosti DESC, pl.verze
