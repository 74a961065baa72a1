-- In how many days the student pays the fee for a longer study: from today to the day of his register data
-- (STUDENTI_SIMS.P58), while he still studies (both binds: his personal number); no row without the day
SELECT TO_CHAR(EXTRACT(DAY FROM (CAST(TRUNC(ss.p58) AS TIMESTAMP) - CAST(TRUNC(SYSDATE) AS TIMESTAMP))))
  FROM studenti_sims ss
 WHERE ss.os_cislo = ?
   AND ss.p58 IS NOT NULL
   AND EXISTS (SELECT 1 FROM studenti s WHERE s.os_cislo = ? AND s.stav = 'S')
