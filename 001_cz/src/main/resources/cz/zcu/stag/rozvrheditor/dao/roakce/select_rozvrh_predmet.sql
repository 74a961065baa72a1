-- Timetable of a subject (:pracZkr, :zkrPredm)
SELECT ra.*
  FROM rozvrhove_akce_v ra
 WHERE ra.rok_platnosti = :rokPlatnosti
   AND ra.semestr = :semestr
   AND ra.prac_zkr = UPPER(:pracZkr)
   AND ra.zkr_predm = UPPER(:zkrPredm)
