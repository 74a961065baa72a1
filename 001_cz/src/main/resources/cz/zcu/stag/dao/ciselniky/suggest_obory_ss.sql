-- Fields of study of secondary schools for the suggestion box: the code beginning with the 1st
-- parameter or the name containing the 2nd (compared without diacritics)
SELECT o.kod, o.nazev
  FROM obory_ss o
 WHERE UPPER(o.kod) LIKE UPPER(?) || '%'
    OR FN_CS_TO_UPPER_ASC(o.nazev) LIKE '%' || FN_CS_TO_UPPER_ASC(?) || '%'
 ORDER BY o.kod
