-- Timetable of a day (:den) of teachers (:ucitele)
SELECT ra.*
  FROM rozvrhove_akce_v ra
 WHERE ra.rok_platnosti = :rokPlatnosti
   AND ra.semestr = :semestr
   AND ra.den = :den
   AND (ra.ucitidno IN (:ucitele)
        OR EXISTS (SELECT 1 FROM ucitele_akci ua WHERE ua.roakidno = ra.roakidno AND ua.ucitidno IN (:ucitele)))
