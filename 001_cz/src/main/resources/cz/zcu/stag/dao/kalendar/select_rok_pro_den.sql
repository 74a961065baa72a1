-- Academic year of the day :p_den
SELECT k.rok_platnosti
  FROM kalendar k
 WHERE k.datum = TRUNC(CAST(:p_den AS DATE))
