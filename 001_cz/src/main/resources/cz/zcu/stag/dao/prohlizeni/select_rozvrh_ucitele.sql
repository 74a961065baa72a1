-- Timetable of a teacher: the events the teacher is the main teacher of (parameters: the language
-- five times for the names of the kind, day, kind of weeks, semester and subject; the teacher; the
-- academic year; the semester, NULL or % both), then the events the teacher teaches besides (the
-- same parameters again), with the teacher's share
SELECT x.* FROM (
SELECT ra.roakidno, ra.prac_zkr, ra.zkr_predm, ra.rok_platnosti, ra.semestr, ra.typakce, ra.den,
       ra.hod_vyuc_od, ra.hod_vyuc_do, ra.skut_hod_od AS hod_od, ra.skut_hod_do AS hod_do, ra.tyden, ra.tyden_od, ra.tyden_do,
       ra.zkr_budovy, ra.cislo_mist, ra.plan, ra.obsazeni, ra.platnost, ra.poznamka,
       (SELECT DECODE(LOWER(p.l1), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYP_AKCE' AND c.klic = ra.typakce) AS typakce_nazev,
       (SELECT c.hodnota FROM ciselnik c WHERE c.domena = DECODE(LOWER(p.l2), 'en', 'DEN_EN', 'DEN') AND c.klic = ra.den) AS den_nazev,
       (SELECT DECODE(LOWER(p.l3), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYDEN' AND c.klic = ra.tyden) AS tyden_nazev,
       (SELECT DECODE(LOWER(p.l4), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'SEMESTR' AND c.klic = ra.semestr) AS semestr_nazev,
       (SELECT DECODE(LOWER(p.l5), 'en', NVL(pr.an_nazev, pr.cz_nazev), pr.cz_nazev) FROM predmety pr
         WHERE pr.prac_zkr = ra.prac_zkr AND pr.zkr_predm = ra.zkr_predm AND pr.rok_varianty = ra.rok_varianty) AS predmet_nazev,
       ra.podil_na_vyuce, 'A' AS hlavni
  FROM rozvrhove_akce ra
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS l1, CAST(? AS VARCHAR2(5)) AS l2, CAST(? AS VARCHAR2(5)) AS l3,
                    CAST(? AS VARCHAR2(5)) AS l4, CAST(? AS VARCHAR2(5)) AS l5 FROM dual) p
 WHERE ra.ucitidno = ?
   AND ra.rok_platnosti = ?
   AND ra.semestr LIKE NVL(?, '%')
   AND ra.platnost = 'A'
UNION ALL
SELECT ra.roakidno, ra.prac_zkr, ra.zkr_predm, ra.rok_platnosti, ra.semestr, ra.typakce, ra.den,
       ra.hod_vyuc_od, ra.hod_vyuc_do, ra.skut_hod_od AS hod_od, ra.skut_hod_do AS hod_do, ra.tyden, ra.tyden_od, ra.tyden_do,
       ra.zkr_budovy, ra.cislo_mist, ra.plan, ra.obsazeni, ra.platnost, ra.poznamka,
       (SELECT DECODE(LOWER(p.l1), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYP_AKCE' AND c.klic = ra.typakce) AS typakce_nazev,
       (SELECT c.hodnota FROM ciselnik c WHERE c.domena = DECODE(LOWER(p.l2), 'en', 'DEN_EN', 'DEN') AND c.klic = ra.den) AS den_nazev,
       (SELECT DECODE(LOWER(p.l3), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYDEN' AND c.klic = ra.tyden) AS tyden_nazev,
       (SELECT DECODE(LOWER(p.l4), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'SEMESTR' AND c.klic = ra.semestr) AS semestr_nazev,
       (SELECT DECODE(LOWER(p.l5), 'en', NVL(pr.an_nazev, pr.cz_nazev), pr.cz_nazev) FROM predmety pr
         WHERE pr.prac_zkr = ra.prac_zkr AND pr.zkr_predm = ra.zkr_predm AND pr.rok_varianty = ra.rok_varianty) AS predmet_nazev,
       ua.podil_na_vyuce, 'N' AS hlavni
  FROM ucitele_akci ua
  JOIN rozvrhove_akce ra ON ra.roakidno = ua.roakidno
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS l1, CAST(? AS VARCHAR2(5)) AS l2, CAST(? AS VARCHAR2(5)) AS l3,
                    CAST(? AS VARCHAR2(5)) AS l4, CAST(? AS VARCHAR2(5)) AS l5 FROM dual) p
 WHERE ua.ucitidno = ?
   AND ra.rok_platnosti = ?
   AND ra.semestr LIKE NVL(?, '%')
   AND ra.platnost = 'A') x
 ORDER BY x.semestr, x.den, x.hod_vyuc_od, x.roakidno
