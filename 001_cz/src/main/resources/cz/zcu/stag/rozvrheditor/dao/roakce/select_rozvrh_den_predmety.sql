-- Timetable of a day (:den) of subjects (:predmety, department/subject)
SELECT ra.*
  FROM rozvrhove_akce_v ra
 WHERE ra.rok_platnosti = :rokPlatnosti
   AND ra.semestr = :semestr
   AND ra.den = :den
   AND ra.prac_zkr || '/' || ra.zkr_predm IN (:predmety)
