-- Timetable events, the subject's name in the language :lang. Condition 0: the event :roakidno only
-- (no other filter); otherwise the filters (upper case without diacritics where text, NULL any):
-- department :PRAC_ZKR, subject :ZKR_PREDM, year :ak_rok, semester :semestr, kind :TYPAKCE, day
-- :den, room :budova / :mistnost, teaching hours :hod_od .. :hod_do, times :cas_od .. :cas_do
-- (hh:mi), first week :tyden_od_od .. :tyden_od_do, last week :tyden_do_od .. :tyden_do_do, kind of
-- weeks :typ_tydne, validity :platnost, planned capacity :plan_od .. :plan_do, occupancy
-- :obsazeni_od .. :obsazeni_do and in per cent :obsazeni_proc_od .. :obsazeni_proc_do, timetabler
-- :rozvrhar, note :poznamka, contact :kontakt, group :grupa, teacher's surname :ucitel; 1 the
-- teacher :ucitidno; 2 not before the day the events of the year may be shown (parameter
-- ROZVRH_ZOBRAZIT_OD); 4 only in rooms for teaching, 5 only in other rooms; rows :od + 1 .. :do
SELECT * FROM (
SELECT t.*, ROWNUM AS rn FROM (
SELECT ra.roakidno, ra.prac_zkr, ra.zkr_predm, ra.rok_varianty, ra.rok_platnosti, ra.semestr, ra.typakce,
       ra.den, ra.hod_vyuc_od, ra.hod_vyuc_do, ra.skut_hod_od, ra.skut_hod_do, ra.tyden, ra.tyden_od, ra.tyden_do,
       ra.zkr_budovy, ra.cislo_mist, ra.plan, ra.obsazeni, ra.platnost, ra.grupidno, ra.skraidno, ra.kontakt, ra.poznamka,
       ra.ucitidno, u0.jmeno AS ucitel_jmeno, u0.prijmeni AS ucitel_prijmeni, u0.titul_pred AS ucitel_titul_pred, u0.titul_za AS ucitel_titul_za,
       DECODE(LOWER(:lang), 'en', NVL(p.an_nazev, p.cz_nazev), p.cz_nazev) AS predmet_nazev
  FROM rozvrhove_akce ra
  LEFT JOIN ucitele u0 ON u0.ucitidno = ra.ucitidno
  LEFT JOIN predmety p ON p.prac_zkr = ra.prac_zkr AND p.zkr_predm = ra.zkr_predm AND p.rok_varianty = ra.rok_varianty
 WHERE 1 = 1
--@IF(0)   AND ra.roakidno = :roakidno
--@IF(1)   AND (ra.ucitidno = :ucitidno OR EXISTS (SELECT 1 FROM ucitele_akci ua WHERE ua.roakidno = ra.roakidno AND ua.ucitidno = :ucitidno))
--@IFNOT(0)   AND FN_CS_TO_UPPER_ASC(ra.prac_zkr) LIKE NVL(:PRAC_ZKR, '%')
--@IFNOT(0)   AND FN_CS_TO_UPPER_ASC(ra.zkr_predm) LIKE NVL(:ZKR_PREDM, '%')
--@IFNOT(0)   AND ra.rok_platnosti LIKE NVL(:ak_rok, '%')
--@IFNOT(0)   AND ra.semestr LIKE NVL(:semestr, '%')
--@IFNOT(0)   AND ra.typakce LIKE NVL(:TYPAKCE, '%')
--@IFNOT(0)   AND NVL(ra.den, '-') LIKE NVL(:den, '%')
--@IFNOT(0)   AND NVL(ra.zkr_budovy, '-') LIKE NVL(UPPER(:budova), '%')
--@IFNOT(0)   AND NVL(ra.cislo_mist, '-') LIKE NVL(UPPER(:mistnost), '%')
--@IFNOT(0)   AND (ra.hod_vyuc_od IS NULL OR (ra.hod_vyuc_od >= NVL(:hod_od, 0) AND ra.hod_vyuc_do <= NVL(:hod_do, 99)))
--@IFNOT(0)   AND (ra.skut_hod_od IS NULL OR TO_CHAR(ra.skut_hod_od, 'HH24:MI') >= NVL(:cas_od, '00:00'))
--@IFNOT(0)   AND (ra.skut_hod_do IS NULL OR TO_CHAR(ra.skut_hod_do, 'HH24:MI') <= NVL(:cas_do, '23:59'))
--@IFNOT(0)   AND NVL(ra.tyden_od, 1) BETWEEN NVL(:tyden_od_od, 1) AND NVL(:tyden_od_do, 53)
--@IFNOT(0)   AND NVL(ra.tyden_do, 53) BETWEEN NVL(:tyden_do_od, 1) AND NVL(:tyden_do_do, 53)
--@IFNOT(0)   AND ra.tyden LIKE NVL(:typ_tydne, '%')
--@IFNOT(0)   AND ra.platnost LIKE NVL(:platnost, '%')
--@IFNOT(0)   AND NVL(ra.plan, 0) BETWEEN NVL(:plan_od, 0) AND NVL(:plan_do, 999)
--@IFNOT(0)   AND ra.obsazeni BETWEEN NVL(:obsazeni_od, 0) AND NVL(:obsazeni_do, 999)
--@IFNOT(0)   AND (NVL(ra.plan, 0) = 0 OR ROUND(100 * ra.obsazeni / ra.plan) BETWEEN NVL(:obsazeni_proc_od, 0) AND NVL(:obsazeni_proc_do, 100))
--@IFNOT(0)   AND NVL(ra.owner, '-') LIKE NVL(UPPER(:rozvrhar), '%')
--@IFNOT(0)   AND FN_CS_TO_UPPER_ASC(NVL(ra.poznamka, '-')) LIKE NVL(:poznamka, '%')
--@IFNOT(0)   AND FN_CS_TO_UPPER_ASC(NVL(ra.kontakt, '-')) LIKE NVL(:kontakt, '%')
--@IFNOT(0)   AND NVL(TO_CHAR(ra.grupidno), '-') LIKE NVL(:grupa, '%')
--@IFNOT(0)   AND (NVL(:ucitel, '%') = '%' OR EXISTS (SELECT 1 FROM ucitele u WHERE FN_CS_TO_UPPER_ASC(u.prijmeni) LIKE :ucitel AND (u.ucitidno = ra.ucitidno OR u.ucitidno IN (SELECT ua.ucitidno FROM ucitele_akci ua WHERE ua.roakidno = ra.roakidno))))
--@IFNOT(0) @IF(2)   AND NOT EXISTS (SELECT 1 FROM parametry_stagu ps WHERE ps.nazev = 'ROZVRH_ZOBRAZIT_OD' AND ps.rok_platnosti = ra.rok_platnosti AND ps.hodnota_datum > SYSDATE)
--@IFNOT(0) @IF(4)   AND EXISTS (SELECT 1 FROM mistnosti m JOIN ciselnik c ON c.domena = 'TYP_MISTNOSTI' AND c.klic = m.typ AND c.pom_hodnota = 'V' WHERE m.zkr_budovy = ra.zkr_budovy AND m.cislo_mist = ra.cislo_mist)
--@IFNOT(0) @IF(5)   AND NOT EXISTS (SELECT 1 FROM mistnosti m JOIN ciselnik c ON c.domena = 'TYP_MISTNOSTI' AND c.klic = m.typ AND c.pom_hodnota = 'V' WHERE m.zkr_budovy = ra.zkr_budovy AND m.cislo_mist = ra.cislo_mist)
 ORDER BY ra.prac_zkr, ra.zkr_predm, ra.typakce, ra.den, ra.hod_vyuc_od, ra.roakidno) t
--@IFNOT(0) WHERE ROWNUM <= NVL(:do, 999999999)
) WHERE 1 = 1
--@IFNOT(0) AND rn > NVL(:od, 0)
