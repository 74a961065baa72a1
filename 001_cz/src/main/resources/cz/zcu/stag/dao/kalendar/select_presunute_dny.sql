-- Days of the academic year :rok taught by the timetable of another day of the week (e.g. a
-- Wednesday taught as a Monday)
SELECT k.datum, k.den, k.rozvrh_den, k.typ_rozvrh_dne, k.typ_tydne, k.cislo_tydne, k.poznamka
  FROM kalendar k
 WHERE k.rok_platnosti = :rok
   AND k.rozvrh_den NOT IN ('Sv', 'Rd')
   AND k.rozvrh_den <> k.den
 ORDER BY k.datum
