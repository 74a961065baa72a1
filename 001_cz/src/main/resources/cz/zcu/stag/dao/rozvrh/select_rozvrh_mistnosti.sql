-- Timetable of a room (:zkrBudovy, :cisloMistnosti; '%' and '?' as wildcards): the timetable events held there
-- (druhakce R, with their subject and teachers "ucitidno/share/first name/surname/title before/title after/
-- validity/employee" joined by ';') and, unless only timetable events are asked for (condition 1), the other
-- occupations of the room in CASOPROSTOR (druhakce from OBSADIL). Conditions: 3 academic year and semester,
-- 4 date range, 6 department of the events' subject (conditional blocks).
SELECT ra.roakidno AS referencedidno, ra.obsazeni, ra.owner, ra.semestr, ra.plan, p.cz_nazev AS nazev,
       ra.prac_zkr, ra.zkr_predm, ra.rok_varianty, ra.rok_platnosti,
       p.cz_nazev AS nazevpredmetucs, NVL(p.an_nazev, p.cz_nazev) AS nazevpredmetuen, 'R' AS druhakce,
       ra.casova_rada, ra.den, ra.hod_vyuc_od, ra.hod_vyuc_do, ra.skut_hod_od, ra.skut_hod_do,
       ra.tyden, ra.tyden_od, ra.tyden_do, ra.zkr_budovy, ra.cislo_mist, ra.kontakt,
       CAST(NULL AS VARCHAR2(400)) AS x_krouzky, CAST(NULL AS VARCHAR2(400)) AS x_zakazane_akce, ra.poznamka, ra.grupidno,
       ra.platnost, CAST(NULL AS VARCHAR2(1)) AS platnost_terminu, CAST(NULL AS VARCHAR2(2)) AS typ_jed_akce,
       CAST(NULL AS DATE) AS datum_od, CAST(NULL AS DATE) AS datum_do, CAST(NULL AS DATE) AS datum, ra.typakce,
       (SELECT LISTAGG(u.ucitidno || '/' || NVL((SELECT x.podil_na_vyuce FROM ucitele_akci x WHERE x.roakidno = ra.roakidno AND x.ucitidno = u.ucitidno),
                       DECODE(u.ucitidno, ra.ucitidno, ra.podil_na_vyuce)) || '/' || u.jmeno || '/' || u.prijmeni || '/'
                       || u.titul_pred || '/' || u.titul_za || '/A/A', ';') WITHIN GROUP (ORDER BY u.prijmeni)
          FROM ucitele u
         WHERE u.ucitidno = ra.ucitidno OR u.ucitidno IN (SELECT x.ucitidno FROM ucitele_akci x WHERE x.roakidno = ra.roakidno)) AS x_ucitele,
       CAST(NULL AS VARCHAR2(400)) AS cp_nekona_se
  FROM rozvrhove_akce ra
  LEFT JOIN predmety p ON p.prac_zkr = ra.prac_zkr AND p.zkr_predm = ra.zkr_predm AND p.rok_varianty = ra.rok_varianty
 WHERE ra.zkr_budovy LIKE REPLACE(:zkrBudovy, '?', '_')
   AND ra.cislo_mist LIKE REPLACE(:cisloMistnosti, '?', '_')
/*@IF(3)
   AND ra.rok_platnosti = :rok AND ra.semestr = :semestr
*/
/*@IF(4)
   AND EXISTS (SELECT 1 FROM casoprostor cp WHERE cp.objekt_idno = ra.roakidno AND cp.obsadil = 'R' AND cp.datum BETWEEN :datumOd AND :datumDo)
*/
/*@IF(6)
   AND ra.prac_zkr = :pracZkr
*/
UNION ALL
SELECT cp.capridno, NULL, NULL, NULL, NULL, cp.additional_info, NULL, NULL, NULL, cp.rok_platnosti, NULL, NULL, cp.obsadil,
       NULL, cp.den, NULL, NULL, cp.skut_hod_od, cp.skut_hod_do, 'K', NULL, NULL, cp.zkr_budovy, cp.cislo_mist, NULL,
       NULL, NULL, cp.additional_info, NULL, 'A', NULL, NULL, cp.datum, cp.datum, cp.datum, NULL, NULL, NULL
  FROM casoprostor cp
 WHERE cp.obsadil <> 'R'
   AND cp.zkr_budovy LIKE REPLACE(:zkrBudovy, '?', '_')
   AND cp.cislo_mist LIKE REPLACE(:cisloMistnosti, '?', '_')
/*@IF(1)
   AND 1 = 0
*/
/*@IF(3)
   AND cp.rok_platnosti = :rok
*/
/*@IF(4)
   AND cp.datum BETWEEN :datumOd AND :datumDo
*/
