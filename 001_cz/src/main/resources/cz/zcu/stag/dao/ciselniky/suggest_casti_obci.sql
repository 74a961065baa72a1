-- Parts of a municipality (1st parameter) for the suggestion box: the name beginning with the 2nd
-- (compared without diacritics)
SELECT co.ccobidno, co.nazev
  FROM cis_casti_obci co
 WHERE co.obecidno = ?
   AND FN_CS_TO_UPPER_ASC(co.nazev) LIKE FN_CS_TO_UPPER_ASC(?) || '%'
 ORDER BY co.nazev
