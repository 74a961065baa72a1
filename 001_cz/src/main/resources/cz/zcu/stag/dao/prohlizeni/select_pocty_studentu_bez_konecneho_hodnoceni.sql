-- Numbers of the students of the subjects of the department :prac in the academic year :rok and
-- semester :sem (NULL or % both) without a final grade yet, counting only students in the state
-- :stav (NULL or % any), by subject
SELECT zp.prac_zkr, zp.zkr_predm, zp.semestr, COUNT(*) AS pocet_zapsanych,
       SUM(DECODE(zp.konecne, 'A', 0, 1)) AS pocet_bez_hodnoceni
  FROM zapsane_predmety zp
  JOIN studenti s ON s.os_cislo = zp.os_cislo
 WHERE zp.prac_zkr = :prac
   AND zp.rok_platnosti = :rok
   AND zp.semestr LIKE NVL(:sem, '%')
   AND s.stav LIKE NVL(:stav, '%')
 GROUP BY zp.prac_zkr, zp.zkr_predm, zp.semestr
 ORDER BY zp.zkr_predm, zp.semestr
