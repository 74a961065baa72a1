-- Calendar days of an academic year (parameter: rok_platnosti)
SELECT k.datum, k.rok_platnosti, k.rozvrh_den, k.typ_rozvrh_dne, k.typ_tydne, k.cislo_tydne
  FROM kalendar k
 WHERE k.rok_platnosti = ?
 ORDER BY k.datum
