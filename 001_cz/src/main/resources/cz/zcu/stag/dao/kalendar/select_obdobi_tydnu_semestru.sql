-- Teaching period of a semester (:semestr) in an academic year (:rok_platnosti) for each timetable
-- day: the weeks of its first and last teaching day, the highest week number in the calendar of the
-- academic year (52 or 53; a period running over the new year wraps there) and the dates
SELECT o.den,
       (SELECT k1.cislo_tydne FROM kalendar k1 WHERE k1.datum = o.datum_od) AS kalendar_tyden_od,
       (SELECT k2.cislo_tydne FROM kalendar k2 WHERE k2.datum = o.datum_do) AS kalendar_tyden_do,
       (SELECT MAX(k3.cislo_tydne) FROM kalendar k3 WHERE k3.rok_platnosti = :rok_platnosti) AS kalendar_nej_cislo_tydne,
       o.datum_od AS kalendar_datum_od,
       o.datum_do AS kalendar_datum_do
  FROM (SELECT k.rozvrh_den AS den, MIN(k.datum) AS datum_od, MAX(k.datum) AS datum_do
          FROM kalendar k
         WHERE k.rok_platnosti = :rok_platnosti
           AND k.typ_rozvrh_dne = SUBSTR(UPPER(:semestr), 1, 1) || 'V'
           AND k.rozvrh_den IN ('Po', 'Út', 'St', 'Čt', 'Pá', 'So', 'Ne')
         GROUP BY k.rozvrh_den) o
 ORDER BY DECODE(o.den, 'Po', 1, 'Út', 2, 'St', 3, 'Čt', 4, 'Pá', 5, 'So', 6, 7)
