-- Timetable of a student (:osCislo): the events the student is enrolled in
SELECT ra.*
  FROM rozvrhove_akce_v ra
 WHERE ra.rok_platnosti = :rokPlatnosti
   AND ra.semestr = :semestr
   AND ra.roakidno IN (SELECT sa.roakidno FROM studenti_akci sa WHERE sa.os_cislo = :osCislo)
