-- A timetable event (7th parameter: roakidno) with its subject, room and main teacher; the names of
-- the kind, the day, the kind of weeks, the semester, the subject and the language of teaching in
-- the languages of the 1st-6th parameters
SELECT ra.roakidno, ra.prac_zkr, ra.zkr_predm, ra.rok_platnosti, ra.semestr, ra.typakce, ra.den,
       ra.hod_vyuc_od, ra.hod_vyuc_do, ra.skut_hod_od AS hod_od, ra.skut_hod_do AS hod_do, ra.tyden, ra.tyden_od, ra.tyden_do,
       ra.zkr_budovy, ra.cislo_mist, ra.plan, ra.obsazeni, ra.platnost, ra.poznamka,
       ra.rok_varianty, ra.casova_rada, ra.grupidno, ra.skraidno, ra.kontakt, ra.url, ra.vyuc_jazyk, ra.kap_kontrola,
       (SELECT DECODE(LOWER(p.l1), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYP_AKCE' AND c.klic = ra.typakce) AS typakce_nazev,
       (SELECT c.hodnota FROM ciselnik c WHERE c.domena = DECODE(LOWER(p.l2), 'en', 'DEN_EN', 'DEN') AND c.klic = ra.den) AS den_nazev,
       (SELECT DECODE(LOWER(p.l3), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYDEN' AND c.klic = ra.tyden) AS tyden_nazev,
       (SELECT DECODE(LOWER(p.l4), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'SEMESTR' AND c.klic = ra.semestr) AS semestr_nazev,
       (SELECT DECODE(LOWER(p.l5), 'en', NVL(pr.an_nazev, pr.cz_nazev), pr.cz_nazev) FROM predmety pr
         WHERE pr.prac_zkr = ra.prac_zkr AND pr.zkr_predm = ra.zkr_predm AND pr.rok_varianty = ra.rok_varianty) AS predmet_nazev,
       (SELECT DECODE(LOWER(p.l6), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'JAZYK' AND c.klic = ra.vyuc_jazyk) AS vyuc_jazyk_nazev,
       ra.ucitidno, u.jmeno AS ucitel_jmeno, u.prijmeni AS ucitel_prijmeni, u.titul_pred AS ucitel_titul_pred, u.titul_za AS ucitel_titul_za,
       m.kapacita AS mistnost_kapacita
  FROM rozvrhove_akce ra
  LEFT JOIN ucitele u ON u.ucitidno = ra.ucitidno
  LEFT JOIN mistnosti m ON m.zkr_budovy = ra.zkr_budovy AND m.cislo_mist = ra.cislo_mist
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS l1, CAST(? AS VARCHAR2(5)) AS l2, CAST(? AS VARCHAR2(5)) AS l3,
                    CAST(? AS VARCHAR2(5)) AS l4, CAST(? AS VARCHAR2(5)) AS l5, CAST(? AS VARCHAR2(5)) AS l6 FROM dual) p
 WHERE ra.roakidno = ?
