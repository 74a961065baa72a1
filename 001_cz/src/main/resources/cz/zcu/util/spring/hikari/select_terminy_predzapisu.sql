-- Pre-enrolment (předzápis) periods that start between :datumOd and :datumDo for at least
-- :minimalniPocetStudentu students: start, description, number of students
SELECT t.datum_od, t.popis, t.pocet_studentu AS pocet
  FROM predzapis_terminy t
 WHERE t.datum_od >= :datumOd
   AND t.datum_od < :datumDo
   AND t.pocet_studentu >= :minimalniPocetStudentu
 ORDER BY t.datum_od
