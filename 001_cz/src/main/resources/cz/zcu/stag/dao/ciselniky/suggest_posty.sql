-- Post offices of a part of a municipality (1st parameter) for the suggestion box: the post code
-- (2nd, spaces ignored) or the name (3rd) beginning with the text given, or the name containing
-- the 4th (compared without diacritics)
SELECT p.postidno, p.psc, p.nazev_posty
  FROM cis_post p
 WHERE p.ccobidno = ?
   AND (REPLACE(p.psc, ' ', '') LIKE REPLACE(?, ' ', '') || '%'
        OR FN_CS_TO_UPPER_ASC(p.nazev_posty) LIKE FN_CS_TO_UPPER_ASC(?) || '%'
        OR FN_CS_TO_UPPER_ASC(p.nazev_posty) LIKE '%' || FN_CS_TO_UPPER_ASC(?) || '%')
 ORDER BY p.psc
