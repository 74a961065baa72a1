-- Districts for the suggestion box: the name beginning with the 1st parameter (compared without diacritics)
SELECT o.okresidno, o.kod, o.nazev
  FROM cis_okresu o
 WHERE FN_CS_TO_UPPER_ASC(o.nazev) LIKE FN_CS_TO_UPPER_ASC(?) || '%'
 ORDER BY o.nazev
