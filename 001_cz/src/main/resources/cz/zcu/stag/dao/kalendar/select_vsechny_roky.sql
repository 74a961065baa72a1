-- All academic years in the calendar, in order
SELECT DISTINCT k.rok_platnosti
  FROM kalendar k
 ORDER BY k.rok_platnosti
