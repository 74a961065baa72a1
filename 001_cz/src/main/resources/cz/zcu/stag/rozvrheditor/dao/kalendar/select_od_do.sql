-- Calendar days from (1st parameter) to (2nd parameter), both inclusive
SELECT k.datum, k.rok_platnosti, k.rozvrh_den, k.typ_rozvrh_dne, k.typ_tydne, k.cislo_tydne
  FROM kalendar k
 WHERE k.datum BETWEEN ? AND ?
 ORDER BY k.datum
