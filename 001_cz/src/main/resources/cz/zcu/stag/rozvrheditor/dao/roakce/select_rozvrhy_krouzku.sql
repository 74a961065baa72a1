-- Timetables of study groups (:krouzky) in the semester: one row per group and event
SELECT ka.kod AS krouzek_kod, ra.*
  FROM krouzky_akci ka
  JOIN rozvrhove_akce_v ra ON ra.roakidno = ka.roakidno
 WHERE ka.kod IN (:krouzky)
   AND ka.rok_platnosti = :rokPlatnosti
   AND ra.rok_platnosti = :rokPlatnosti
   AND ra.semestr = :semestr
 ORDER BY ka.kod, ra.den_poradi, ra.hod_vyuc_od
