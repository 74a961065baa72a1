-- The waiting queues of the terms of one subject (:p_prac_zkr/:p_zkr_predm, year :p_rok_platnosti,
-- term type :p_typ_terminu) in which the student :p_os_cislo stands; :p_rok_varianty and the
-- semester of the grade :p_semestr narrow it when given
SELECT fc.termidno, fc.poradi, t.datum, t.typ_terminu
  FROM fronty_cekatelu fc
  JOIN terminy t ON t.termidno = fc.termidno
 WHERE fc.os_cislo = :p_os_cislo
   AND t.prac_zkr = :p_prac_zkr
   AND t.zkr_predm = :p_zkr_predm
   AND t.rok_platnosti = :p_rok_platnosti
   AND t.rok_platnosti = NVL(:p_rok_varianty, t.rok_platnosti)
   AND t.typ_terminu = :p_typ_terminu
   AND NVL(fc.znamka_semestr, '-') = NVL(:p_semestr, NVL(fc.znamka_semestr, '-'))
 ORDER BY t.datum
