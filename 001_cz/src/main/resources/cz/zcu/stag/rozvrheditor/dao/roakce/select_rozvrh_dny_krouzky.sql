-- Timetable of the days (:dny) of study groups (:krouzky)
SELECT ra.*
  FROM rozvrhove_akce_v ra
 WHERE ra.rok_platnosti = :rokPlatnosti
   AND ra.semestr = :semestr
   AND ra.den IN (:dny)
   AND ra.roakidno IN (SELECT ka.roakidno FROM krouzky_akci ka WHERE ka.kod IN (:krouzky) AND ka.rok_platnosti = :rokPlatnosti)
