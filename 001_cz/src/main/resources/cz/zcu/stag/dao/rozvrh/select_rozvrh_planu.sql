-- Timetable of a study plan (:stplIdno): the timetable events of the plan's subjects (PREDMETY_PLANU) of the
-- statuses :statuty recommended for the year of study :oborRocnik, with their subject and teachers
-- ("ucitidno/share/first name/surname/title before/title after/validity/employee" joined by ';'). Conditions:
-- 1 all events (otherwise the valid ones only), 2 academic year :rokPlatnosti (without a date range),
-- 3 semester :semestr, 5 building :zkrBudovy; the date range (:datumOd, :datumDo) is applied by the DAO.
SELECT ra.roakidno, ra.prac_zkr, ra.zkr_predm, CAST(NULL AS VARCHAR2(1)) AS statut, ra.owner, ra.semestr,
       p.cz_nazev AS nazevpredmetucs, NVL(p.an_nazev, p.cz_nazev) AS nazevpredmetuen, ra.rok_varianty, ra.rok_platnosti,
       ra.casova_rada, ra.den, ra.hod_vyuc_od, ra.hod_vyuc_do, ra.hod_od, ra.hod_do, ra.skut_hod_od, ra.skut_hod_do,
       ra.pocet_vyuc_hodin, ra.tyden, ra.tyden_od, ra.tyden_do, ra.zkr_budovy, ra.cislo_mist, ra.grupidno,
       ra.je_nadrazena, ra.ma_nadrazenou, ra.plan, ra.obsazeni, ra.kontakt, ra.poznamka, ra.url, ra.vyuc_jazyk, ra.platnost,
       CAST(NULL AS VARCHAR2(400)) AS x_krouzky, CAST(NULL AS VARCHAR2(400)) AS x_zakazane_akce,
       CAST(NULL AS DATE) AS datum_od, CAST(NULL AS DATE) AS datum_do, CAST(NULL AS DATE) AS datum, ra.typakce,
       (SELECT LISTAGG(u.ucitidno || '/' || NVL((SELECT x.podil_na_vyuce FROM ucitele_akci x WHERE x.roakidno = ra.roakidno AND x.ucitidno = u.ucitidno),
                       DECODE(u.ucitidno, ra.ucitidno, ra.podil_na_vyuce)) || '/' || u.jmeno || '/' || u.prijmeni || '/'
                       || u.titul_pred || '/' || u.titul_za || '/A/A', ';') WITHIN GROUP (ORDER BY u.prijmeni)
          FROM ucitele u
         WHERE u.ucitidno = ra.ucitidno OR u.ucitidno IN (SELECT x.ucitidno FROM ucitele_akci x WHERE x.roakidno = ra.roakidno)) AS x_ucitele,
       CAST(NULL AS VARCHAR2(400)) AS cp_nekona_se, 0 AS pocet_jinych
  FROM rozvrhove_akce ra
  LEFT JOIN predmety p ON p.prac_zkr = ra.prac_zkr AND p.zkr_predm = ra.zkr_predm AND p.rok_varianty = ra.rok_varianty
 WHERE EXISTS (SELECT 1 FROM predmety_planu pp
                WHERE pp.stplidno = :stplIdno AND pp.prac_zkr = ra.prac_zkr AND pp.zkr_predm = ra.zkr_predm
                  AND pp.statut IN (:statuty) AND pp.doporroc = :oborRocnik)
/*@IFNOT(1)
   AND ra.platnost = 'A'
*/
/*@IF(2)
   AND ra.rok_platnosti = :rokPlatnosti
*/
/*@IF(3)
   AND ra.semestr = :semestr
*/
/*@IF(5)
   AND ra.zkr_budovy = :zkrBudovy
*/
 ORDER BY ra.den, ra.skut_hod_od
