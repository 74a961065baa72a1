-- Bookings of a room outside the timetable in an academic year (1st parameter: rok_platnosti,
-- 2nd: building, 3rd: room number)
SELECT cp.capridno, cp.den, cp.skut_hod_od, cp.skut_hod_do, cp.obsadil, cp.objekt_idno, cp.skraidno, cp.datum,
       cp.additional_info, cp.zkr_budovy, cp.cislo_mist
  FROM casoprostor cp
 WHERE cp.rok_platnosti = ?
   AND UPPER(cp.zkr_budovy) = UPPER(?)
   AND UPPER(cp.cislo_mist) = UPPER(?)
 ORDER BY cp.datum, cp.skut_hod_od
