-- Weeks of the event that a user (1st parameter) changed last in a semester (2nd) and year (3rd)
SELECT ra.tyden, ra.tyden_od, ra.tyden_do
  FROM rozvrhove_akce ra
 WHERE UPPER(ra.owner) = UPPER(?)
   AND ra.semestr = ?
   AND ra.rok_varianty = ?
   AND ra.den IS NOT NULL
 ORDER BY ra.datum_zmeny DESC, ra.roakidno DESC
 FETCH FIRST 1 ROWS ONLY
