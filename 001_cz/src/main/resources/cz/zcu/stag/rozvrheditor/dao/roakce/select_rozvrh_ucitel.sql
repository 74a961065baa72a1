-- Timetable of a teacher (:ucitIdno), as main or further teacher of the event
SELECT ra.*
  FROM rozvrhove_akce_v ra
 WHERE ra.rok_platnosti = :rokPlatnosti
   AND ra.semestr = :semestr
   AND (ra.ucitidno = :ucitIdno
        OR EXISTS (SELECT 1 FROM ucitele_akci ua WHERE ua.roakidno = ra.roakidno AND ua.ucitidno = :ucitIdno))
