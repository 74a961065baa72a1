-- Teachers connected with a subject (:p_prac_zkr, :p_zkr_predm) in the academic year :p_rok: its
-- teachers and the teachers of its timetable events and exam terms (the parts' names are not
-- translated: :lang is not needed)
SELECT DISTINCT u.ucitidno, u.jmeno, u.prijmeni, u.titul_pred, u.titul_za, u.prac_zkr
  FROM ucitele u
 WHERE u.ucitidno IN (SELECT up.ucitidno FROM ucitele_predmetu up
                       WHERE up.prac_zkr = :p_prac_zkr AND up.zkr_predm = :p_zkr_predm AND up.rok_varianty = :p_rok
                      UNION
                      SELECT ra.ucitidno FROM rozvrhove_akce ra
                       WHERE ra.prac_zkr = :p_prac_zkr AND ra.zkr_predm = :p_zkr_predm AND ra.rok_platnosti = :p_rok
                      UNION
                      SELECT ua.ucitidno FROM ucitele_akci ua JOIN rozvrhove_akce ra ON ra.roakidno = ua.roakidno
                       WHERE ra.prac_zkr = :p_prac_zkr AND ra.zkr_predm = :p_zkr_predm AND ra.rok_platnosti = :p_rok
                      UNION
                      SELECT te.ucitidno FROM terminy te
                       WHERE te.prac_zkr = :p_prac_zkr AND te.zkr_predm = :p_zkr_predm AND te.rok_platnosti = :p_rok)
 ORDER BY u.prijmeni, u.jmeno
