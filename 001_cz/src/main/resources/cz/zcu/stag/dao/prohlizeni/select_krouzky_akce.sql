-- Study groups of a timetable event (1st parameter: roakidno) in an academic year (2nd)
SELECT k.kod, k.rok_platnosti, k.krouzek, k.skupina, k.popis, k.kapacita, k.fakulta, k.rocnik
  FROM krouzky_akci ka
  JOIN krouzky k ON k.kod = ka.kod AND k.rok_platnosti = ka.rok_platnosti
 WHERE ka.roakidno = ?
   AND ka.rok_platnosti = ?
 ORDER BY k.kod
