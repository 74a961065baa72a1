-- The terms of one subject (:p_prac_zkr/:p_zkr_predm, year :p_rok_platnosti, term type
-- :p_typ_terminu; :p_rok_varianty and the semester :p_semestr narrow it when given) that the student
-- :p_os_cislo is signed up for and not yet graded
SELECT st.termidno, st.stav, t.datum, t.typ_terminu
  FROM studenti_terminu st
  JOIN terminy t ON t.termidno = st.termidno
 WHERE st.os_cislo = :p_os_cislo
   AND st.stav = 'S'
   AND t.prac_zkr = :p_prac_zkr
   AND t.zkr_predm = :p_zkr_predm
   AND t.rok_platnosti = :p_rok_platnosti
   AND t.rok_platnosti = NVL(:p_rok_varianty, t.rok_platnosti)
   AND t.semestr = NVL(:p_semestr, t.semestr)
   AND t.typ_terminu = :p_typ_terminu
 ORDER BY t.datum
