-- Timetable events of a subject (5th parameter: department, 6th: abbreviation) in an academic year
-- (7th) and semester (8th, NULL or % both), one row per teacher of the event (ucitidno, ucitel:
-- the name); the names of the kind, the day, the kind of weeks and the subject in the languages of
-- the 1st-4th parameters; condition 0: not before the day the events of the year may be shown
-- (parameter ROZVRH_ZOBRAZIT_OD)
SELECT ra.roakidno, ra.prac_zkr, ra.zkr_predm, ra.rok_platnosti, ra.semestr, ra.typakce, ra.den,
       ra.hod_vyuc_od, ra.hod_vyuc_do, ra.skut_hod_od AS hod_od, ra.skut_hod_do AS hod_do, ra.tyden, ra.tyden_od, ra.tyden_do,
       ra.zkr_budovy, ra.cislo_mist, ra.plan, ra.obsazeni, ra.platnost, ra.poznamka,
       (SELECT DECODE(LOWER(p.l1), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYP_AKCE' AND c.klic = ra.typakce) AS typakce_nazev,
       (SELECT c.hodnota FROM ciselnik c WHERE c.domena = DECODE(LOWER(p.l2), 'en', 'DEN_EN', 'DEN') AND c.klic = ra.den) AS den_nazev,
       (SELECT DECODE(LOWER(p.l3), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYDEN' AND c.klic = ra.tyden) AS tyden_nazev,
       (SELECT DECODE(LOWER(p.l4), 'en', NVL(pr.an_nazev, pr.cz_nazev), pr.cz_nazev) FROM predmety pr
         WHERE pr.prac_zkr = ra.prac_zkr AND pr.zkr_predm = ra.zkr_predm AND pr.rok_varianty = ra.rok_varianty) AS predmet_nazev,
       uc.ucitidno, TRIM(uc.titul_pred || ' ' || uc.jmeno || ' ' || uc.prijmeni || ' ' || uc.titul_za) AS ucitel
  FROM rozvrhove_akce ra
  LEFT JOIN (SELECT x.roakidno, x.ucitidno FROM rozvrhove_akce x WHERE x.ucitidno IS NOT NULL
             UNION
             SELECT ua.roakidno, ua.ucitidno FROM ucitele_akci ua) ru ON ru.roakidno = ra.roakidno
  LEFT JOIN ucitele uc ON uc.ucitidno = ru.ucitidno
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS l1, CAST(? AS VARCHAR2(5)) AS l2, CAST(? AS VARCHAR2(5)) AS l3, CAST(? AS VARCHAR2(5)) AS l4 FROM dual) p
 WHERE ra.prac_zkr = ?
   AND ra.zkr_predm = ?
   AND ra.rok_platnosti = ?
   AND ra.semestr LIKE NVL(?, '%')
   AND ra.platnost = 'A'
--@IF(0)   AND NOT EXISTS (SELECT 1 FROM parametry_stagu ps WHERE ps.nazev = 'ROZVRH_ZOBRAZIT_OD' AND ps.rok_platnosti = ra.rok_platnosti AND ps.hodnota_datum > SYSDATE)
 ORDER BY ra.semestr, ra.typakce, ra.den, ra.hod_vyuc_od, ra.roakidno, uc.prijmeni
