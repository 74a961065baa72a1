-- Municipalities of a district (1st parameter) for the suggestion box: the name beginning with the
-- 2nd (compared without diacritics)
SELECT ob.obecidno, ob.nazev
  FROM cis_obci ob
 WHERE ob.okresidno = ?
   AND FN_CS_TO_UPPER_ASC(ob.nazev) LIKE FN_CS_TO_UPPER_ASC(?) || '%'
 ORDER BY ob.nazev
