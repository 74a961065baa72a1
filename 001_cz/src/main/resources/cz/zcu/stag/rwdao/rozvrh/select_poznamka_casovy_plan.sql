-- The note of the teacher :ucitidno to his time plan (his requested times, ROZVRH_POZADAVKY_CASU) of the academic year
-- :rok and semester :semestr; no row when he wrote none
SELECT poznamka
  FROM rozvrh_pozadavky_poznamky
 WHERE ucitidno = :ucitidno AND rok_platnosti = :rok AND semestr = UPPER(:semestr)
