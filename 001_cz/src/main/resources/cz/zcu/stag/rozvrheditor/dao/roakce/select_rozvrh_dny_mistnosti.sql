-- Timetable of the days (:dny) of rooms (:mistnosti, building-room)
SELECT ra.*
  FROM rozvrhove_akce_v ra
 WHERE ra.rok_platnosti = :rokPlatnosti
   AND ra.semestr = :semestr
   AND ra.den IN (:dny)
   AND ra.zkr_budovy || '-' || ra.cislo_mist IN (:mistnosti)
