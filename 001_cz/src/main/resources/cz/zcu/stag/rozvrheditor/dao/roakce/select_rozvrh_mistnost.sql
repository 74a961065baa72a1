-- Timetable of a room (:zkrBudovy, :cisloMistnosti)
SELECT ra.*
  FROM rozvrhove_akce_v ra
 WHERE ra.rok_platnosti = :rokPlatnosti
   AND ra.semestr = :semestr
   AND UPPER(ra.zkr_budovy) = UPPER(:zkrBudovy)
   AND UPPER(ra.cislo_mist) = UPPER(:cisloMistnosti)
