-- Numbers of timetable events and subject variants of a year (1st and 2nd parameter: the year)
SELECT (SELECT COUNT(*) FROM rozvrhove_akce ra WHERE ra.rok_varianty = ?) AS pocet_ra,
       (SELECT COUNT(*) FROM predmety p WHERE p.rok_varianty = ?) AS pocet_predmetu
  FROM dual
