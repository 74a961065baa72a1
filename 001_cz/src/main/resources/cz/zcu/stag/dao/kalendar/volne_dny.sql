-- Days without teaching of the academic year :rokPlatnosti: holidays (timetable day Sv) and days
-- taken out of the timetable (Rd), with the day of the week they fall on
SELECT k.datum, k.den, k.rozvrh_den, k.typ_rozvrh_dne, k.cislo_tydne, k.poznamka
  FROM kalendar k
 WHERE k.rok_platnosti = :rokPlatnosti
   AND k.rozvrh_den IN ('Sv', 'Rd')
 ORDER BY k.datum
