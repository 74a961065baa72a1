-- Timetable events of the subject :p_katedra/:p_predmet in the year :p_rok (subject's name in the
-- language :lang) that the user may see: a teacher (role :p_role = 'VY') only those he teaches
-- (:p_ucitidno, also through UCITELE_AKCI), the other roles all of them. Condition 0: valid events only.
SELECT ra.roakidno, ra.prac_zkr, ra.zkr_predm, ra.rok_varianty, ra.rok_platnosti, ra.semestr, ra.typakce,
       ra.den, ra.hod_vyuc_od, ra.hod_vyuc_do,
       TO_CHAR(ra.skut_hod_od, 'HH24:MI') AS cas_od, TO_CHAR(ra.skut_hod_do, 'HH24:MI') AS cas_do,
       ra.tyden, ra.zkr_budovy, ra.cislo_mist, ra.platnost,
       DECODE(LOWER(:lang), 'en', NVL(p.an_nazev, p.cz_nazev), p.cz_nazev) AS nazev_predmetu,
       (SELECT COUNT(*) FROM casoprostor c WHERE c.obsadil = 'R' AND c.objekt_idno = ra.roakidno) AS pocet_vyskytu
  FROM rozvrhove_akce ra
  LEFT JOIN predmety p ON p.prac_zkr = ra.prac_zkr AND p.zkr_predm = ra.zkr_predm AND p.rok_varianty = ra.rok_varianty
 WHERE ra.prac_zkr = :p_katedra
   AND ra.zkr_predm = :p_predmet
   AND ra.rok_platnosti = :p_rok
   AND (NVL(:p_role, 'VY') <> 'VY'
        OR ra.ucitidno = :p_ucitidno
        OR EXISTS (SELECT 1 FROM ucitele_akci ua WHERE ua.roakidno = ra.roakidno AND ua.ucitidno = :p_ucitidno))
--@IF(0)   AND ra.platnost = 'A'
 ORDER BY ra.semestr, ra.typakce, ra.den, ra.hod_vyuc_od, ra.roakidno
