-- Numbers of the students enrolled in the subjects of a department (4th parameter) in an academic
-- year (1st; the 2nd the year again, for the variants) and semester (5th, NULL or % both), counting
-- only students in the state of the 3rd parameter (NULL or % any), by subject and status
SELECT zp.prac_zkr, zp.zkr_predm, zp.semestr,
       (SELECT p.cz_nazev FROM predmety p WHERE p.prac_zkr = zp.prac_zkr AND p.zkr_predm = zp.zkr_predm AND p.rok_varianty = zp.rok_varianty) AS nazev,
       COUNT(*) AS pocet,
       SUM(DECODE(zp.statut, 'A', 1, 0)) AS pocet_a,
       SUM(DECODE(zp.statut, 'B', 1, 0)) AS pocet_b,
       SUM(DECODE(zp.statut, 'C', 1, 0)) AS pocet_c
  FROM zapsane_predmety zp
  JOIN studenti s ON s.os_cislo = zp.os_cislo
 WHERE zp.rok_platnosti = ?
   AND zp.rok_varianty <= ?
   AND s.stav LIKE NVL(?, '%')
   AND zp.prac_zkr = ?
   AND zp.semestr LIKE NVL(?, '%')
 GROUP BY zp.prac_zkr, zp.zkr_predm, zp.semestr, zp.rok_varianty
 ORDER BY zp.zkr_predm, zp.semestr
