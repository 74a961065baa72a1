-- 1 when the student (1st parameter) takes part in the evaluation (is studying), else 0
SELECT COUNT(*)
  FROM studenti s
 WHERE s.os_cislo = ?
   AND s.stav = 'S'
