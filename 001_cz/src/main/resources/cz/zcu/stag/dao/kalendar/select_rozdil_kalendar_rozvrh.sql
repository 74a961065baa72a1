-- How the calendar of the academic year :rokPlatnosti differs from the timetable: for each semester
-- and timetable day, the teaching days it has (pocet_dnu) against the teaching weeks of the
-- semester (pocet_tydnu); rozdil < 0 when holidays take days away, > 0 when moved days add some
SELECT d.semestr, d.rozvrh_den, d.pocet_dnu, t.pocet_tydnu, d.pocet_dnu - t.pocet_tydnu AS rozdil
  FROM (SELECT SUBSTR(k.typ_rozvrh_dne, 1, 1) || 'S' AS semestr, k.rozvrh_den, COUNT(*) AS pocet_dnu
          FROM kalendar k
         WHERE k.rok_platnosti = :rokPlatnosti
           AND SUBSTR(k.typ_rozvrh_dne, 2, 1) = 'V'
           AND k.rozvrh_den NOT IN ('Sv', 'Rd')
         GROUP BY SUBSTR(k.typ_rozvrh_dne, 1, 1), k.rozvrh_den) d
  JOIN (SELECT SUBSTR(k.typ_rozvrh_dne, 1, 1) || 'S' AS semestr, COUNT(DISTINCT k.cislo_tydne) AS pocet_tydnu
          FROM kalendar k
         WHERE k.rok_platnosti = :rokPlatnosti
           AND SUBSTR(k.typ_rozvrh_dne, 2, 1) = 'V'
         GROUP BY SUBSTR(k.typ_rozvrh_dne, 1, 1)) t ON t.semestr = d.semestr
 ORDER BY d.semestr DESC,
          DECODE(d.rozvrh_den, 'Po', 1, 'Út', 2, 'St', 3, 'Čt', 4, 'Pá', 5, 'So', 6, 7)
