-- For the exam terms of a subject (1st parameter: department, 2nd: abbreviation) in an academic
-- year (3rd): the numbers of the students signed up in each state of their sign-up (S signed up,
-- O excused, N absent, H graded)
SELECT te.termidno, te.datum, st.stav, COUNT(*) AS pocet
  FROM terminy te
  JOIN studenti_terminu st ON st.termidno = te.termidno
 WHERE te.prac_zkr = ?
   AND te.zkr_predm = ?
   AND te.rok_platnosti = ?
 GROUP BY te.termidno, te.datum, st.stav
 ORDER BY te.datum, te.termidno, st.stav
