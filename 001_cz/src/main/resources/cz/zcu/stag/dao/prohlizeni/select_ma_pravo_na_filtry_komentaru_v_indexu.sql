-- 'A' when the teacher :p_ucitidno may filter the comments in students' records of the subject
-- (:p_prac_zkr, :p_zkr_predm, :p_rok) - a teacher of the subject -, of the timetable event
-- :p_roakidno, of the exam term :p_termidno or of the qualification thesis :p_adipidno (whichever
-- is given); else 'N'
SELECT CASE WHEN EXISTS (SELECT 1 FROM ucitele_predmetu up
                          WHERE up.ucitidno = :p_ucitidno AND up.prac_zkr = :p_prac_zkr AND up.zkr_predm = :p_zkr_predm AND up.rok_varianty = :p_rok)
              OR EXISTS (SELECT 1 FROM rozvrhove_akce ra WHERE ra.roakidno = :p_roakidno AND ra.ucitidno = :p_ucitidno)
              OR EXISTS (SELECT 1 FROM ucitele_akci ua WHERE ua.roakidno = :p_roakidno AND ua.ucitidno = :p_ucitidno)
              OR EXISTS (SELECT 1 FROM terminy te WHERE te.termidno = :p_termidno AND te.ucitidno = :p_ucitidno)
              OR EXISTS (SELECT 1 FROM kvalifikacni_prace_osoby ko WHERE ko.adipidno = :p_adipidno AND ko.ucitidno = :p_ucitidno)
            THEN 'A' ELSE 'N' END
  FROM dual
