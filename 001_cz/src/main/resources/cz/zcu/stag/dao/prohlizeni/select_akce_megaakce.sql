-- The timetable events taught together with the event :par_roakidno (its group of events,
-- skupina akcí), the subject's name in the language :lang
SELECT ra.roakidno, ra.skraidno, ra.prac_zkr, ra.zkr_predm, ra.typakce, ra.den, ra.hod_vyuc_od, ra.hod_vyuc_do,
       ra.zkr_budovy, ra.cislo_mist, ra.obsazeni,
       (SELECT DECODE(LOWER(:lang), 'en', NVL(pr.an_nazev, pr.cz_nazev), pr.cz_nazev) FROM predmety pr
         WHERE pr.prac_zkr = ra.prac_zkr AND pr.zkr_predm = ra.zkr_predm AND pr.rok_varianty = ra.rok_varianty) AS predmet_nazev
  FROM rozvrhove_akce ra
 WHERE ra.skraidno = (SELECT x.skraidno FROM rozvrhove_akce x WHERE TO_CHAR(x.roakidno) = :par_roakidno)
 ORDER BY ra.prac_zkr, ra.zkr_predm, ra.roakidno
