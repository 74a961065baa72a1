-- Teachers allowed to grade a subject (:p_prac_zkr, :p_zkr_predm) in the academic year :p_rok: its
-- guarantor, lecturers and tutors, and the examiners of its exam terms (names of the parts are not
-- translated: :lang is not needed)
SELECT DISTINCT u.ucitidno, u.jmeno, u.prijmeni, u.titul_pred, u.titul_za, u.prac_zkr
  FROM ucitele u
 WHERE u.ucitidno IN (SELECT up.ucitidno FROM ucitele_predmetu up
                       WHERE up.prac_zkr = :p_prac_zkr AND up.zkr_predm = :p_zkr_predm AND up.rok_varianty = :p_rok
                         AND 'A' IN (up.garant, up.prednasejici, up.cvicici, up.seminarici)
                      UNION
                      SELECT te.ucitidno FROM terminy te
                       WHERE te.prac_zkr = :p_prac_zkr AND te.zkr_predm = :p_zkr_predm AND te.rok_platnosti = :p_rok)
 ORDER BY u.prijmeni, u.jmeno
