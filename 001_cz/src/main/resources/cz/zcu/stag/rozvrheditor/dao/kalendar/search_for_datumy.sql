-- Calendar days of the year (:rokPlatnosti) from :datumOdDate to :datumDoDate, weeks :tydenOd to
-- :tydenDo, timetable day :rozvrhovyDen, week type :rozvrhovyTyden (L/S); empty = all
SELECT k.datum, k.rok_platnosti, k.rozvrh_den, k.typ_rozvrh_dne, k.typ_tydne, k.cislo_tydne
  FROM kalendar k
 WHERE k.rok_platnosti = :rokPlatnosti
   AND k.datum >= NVL(CAST(:datumOdDate AS DATE), k.datum)
   AND k.datum <= NVL(CAST(:datumDoDate AS DATE), k.datum)
   AND k.cislo_tydne >= NVL(:tydenOd, 0)
   AND k.cislo_tydne <= NVL(:tydenDo, 99)
   AND k.rozvrh_den LIKE NVL(:rozvrhovyDen, '%')
   AND k.typ_tydne LIKE NVL(:rozvrhovyTyden, '%')
 ORDER BY k.datum
