-- Timetable of a study group (:kod)
SELECT ra.*
  FROM rozvrhove_akce_v ra
 WHERE ra.rok_platnosti = :rokPlatnosti
   AND ra.semestr = :semestr
   AND ra.roakidno IN (SELECT ka.roakidno FROM krouzky_akci ka WHERE ka.kod = :kod AND ka.rok_platnosti = :rokPlatnosti)
