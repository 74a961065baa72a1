-- Capacities of a subject (1st parameter: department, 2nd: abbreviation) in an academic year (3rd)
-- by semester, with the numbers of the students enrolled by status (the department, abbreviation
-- and year again as the 4th-6th parameters)
SELECT k.semestr, k.amax, k.bmax, k.cmax,
       NVL(z.pocet_a, 0) AS pocet_a, NVL(z.pocet_b, 0) AS pocet_b, NVL(z.pocet_c, 0) AS pocet_c
  FROM kapacity_predmetu k
  LEFT JOIN (SELECT zp.semestr,
                    SUM(DECODE(zp.statut, 'A', 1, 0)) AS pocet_a,
                    SUM(DECODE(zp.statut, 'B', 1, 0)) AS pocet_b,
                    SUM(DECODE(zp.statut, 'C', 1, 0)) AS pocet_c
               FROM zapsane_predmety zp
              WHERE zp.prac_zkr = ? AND zp.zkr_predm = ? AND zp.rok_platnosti = ?
              GROUP BY zp.semestr) z ON z.semestr = k.semestr
 WHERE k.prac_zkr = ?
   AND k.zkr_predm = ?
   AND k.rok_platnosti = ?
 ORDER BY k.semestr DESC
