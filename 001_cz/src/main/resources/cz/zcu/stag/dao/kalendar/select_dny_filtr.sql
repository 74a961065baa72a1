-- Days of an academic year (1st parameter) of a period type (2nd, e.g. ZV; NULL all), on a timetable
-- day (3rd, e.g. Po; NULL all), in weeks of a kind (4th: L odd, S even; K or NULL every week), in
-- the weeks of the year from the 5th to the 6th parameter (0 or NULL: no bound)
SELECT k.datum, k.rok_platnosti, k.den, k.rozvrh_den, k.typ_rozvrh_dne, k.typ_tydne, k.cislo_tydne, k.poznamka
  FROM kalendar k
 WHERE k.rok_platnosti = ?
   AND k.typ_rozvrh_dne = NVL(?, k.typ_rozvrh_dne)
   AND k.rozvrh_den = NVL(?, k.rozvrh_den)
   AND NVL(?, 'K') IN ('K', k.typ_tydne)
   AND k.cislo_tydne >= NVL(?, 0)
   AND k.cislo_tydne <= NVL(NULLIF(?, 0), 99)
 ORDER BY k.datum
