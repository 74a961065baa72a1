-- The last day of the longest time of the student's study (bind: his personal number), from his register data
SELECT ss.max_doba
  FROM studenti_sims ss
 WHERE ss.os_cislo = ?
