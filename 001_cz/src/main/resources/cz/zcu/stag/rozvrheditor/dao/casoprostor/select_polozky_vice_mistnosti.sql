-- Bookings outside the timetable of rooms (:celeMistnosti, building-room) in an academic year (:rok)
SELECT cp.capridno, cp.den, cp.skut_hod_od, cp.skut_hod_do, cp.obsadil, cp.objekt_idno, cp.skraidno, cp.datum,
       cp.additional_info, cp.zkr_budovy, cp.cislo_mist
  FROM casoprostor cp
 WHERE cp.rok_platnosti = :rok
   AND cp.zkr_budovy || '-' || cp.cislo_mist IN (:celeMistnosti)
 ORDER BY cp.zkr_budovy, cp.cislo_mist, cp.datum, cp.skut_hod_od
