-- Last day of a period of an academic year (1st parameter): the 2nd parameter is a period type of
-- the calendar (e.g. ZZ winter exams, LZ summer exams) or a whole semester (ZS, LS); NULL when the
-- calendar has no such day
SELECT MAX(k.datum)
  FROM kalendar k
 WHERE k.rok_platnosti = ?
   AND ? IN (k.typ_rozvrh_dne, SUBSTR(k.typ_rozvrh_dne, 1, 1) || 'S')
