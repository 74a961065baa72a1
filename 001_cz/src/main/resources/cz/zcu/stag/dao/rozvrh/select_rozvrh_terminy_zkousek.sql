-- Exam terms for the timetable (TERMINY, druhakce Z) with their subject. Conditions: 0 academic year :rok and
-- semester :semestr, 1 blocked terms too (otherwise the valid ones only), 2 examiner :ucitIdno, 3 terms the
-- student :osCislo is signed up for, 4 department :pracZkr, 5 subject :zkrPredm, 6 future terms only,
-- 7 all terms of the student's subjects; without a year the date range :datumOd - :datumDo.
SELECT t.termidno AS referencedidno, NULL AS obsazeni, NULL AS owner, t.semestr, t.limit AS plan,
       p.cz_nazev AS nazev, t.prac_zkr, t.zkr_predm, p.rok_varianty, t.rok_platnosti,
       p.cz_nazev AS nazevpredmetucs, NVL(p.an_nazev, p.cz_nazev) AS nazevpredmetuen, 'Z' AS druhakce,
       NULL AS casova_rada, DECODE(TO_CHAR(t.datum, 'DY', 'NLS_DATE_LANGUAGE=ENGLISH'), 'MON', 'Po', 'TUE', 'Út', 'WED', 'St', 'THU', 'Čt', 'FRI', 'Pá', 'SAT', 'So', 'Ne') AS den,
       NULL AS hod_vyuc_od, NULL AS hod_vyuc_do, t.cas_od AS skut_hod_od, t.cas_do AS skut_hod_do,
       'K' AS tyden, NULL AS tyden_od, NULL AS tyden_do, t.zkr_budovy, t.cislo_mist, NULL AS kontakt,
       NULL AS x_krouzky, NULL AS x_zakazane_akce, t.poznamka, NULL AS grupidno, 'A' AS platnost, t.platnost AS platnost_terminu,
       NULL AS typ_jed_akce, t.datum AS datum_od, t.datum AS datum_do, t.datum, NULL AS typakce, t.typ_terminu,
       (SELECT u.ucitidno || '//' || u.jmeno || '/' || u.prijmeni || '/' || u.titul_pred || '/' || u.titul_za || '/A/A'
          FROM ucitele u WHERE u.ucitidno = t.ucitidno) AS x_ucitele,
       NULL AS cp_nekona_se
  FROM terminy t
  LEFT JOIN predmety p ON p.prac_zkr = t.prac_zkr AND p.zkr_predm = t.zkr_predm AND p.rok_varianty = t.rok_platnosti
 WHERE 1 = 1
/*@IF(0)
   AND t.rok_platnosti = :rok AND (:semestr IS NULL OR t.semestr = :semestr)
*/
/*@IFNOT(0)
   AND t.datum BETWEEN :datumOd AND :datumDo
*/
/*@IFNOT(1)
   AND t.platnost = 'A'
*/
/*@IF(2)
   AND t.ucitidno = :ucitIdno
*/
/*@IF(3)
   AND t.termidno IN (SELECT st.termidno FROM studenti_terminu st WHERE st.os_cislo = :osCislo)
*/
/*@IF(4)
   AND t.prac_zkr = :pracZkr
*/
/*@IF(5)
   AND t.zkr_predm = :zkrPredm
*/
/*@IF(6)
   AND t.datum >= TRUNC(SYSDATE)
*/
/*@IF(7)
   AND (t.prac_zkr, t.zkr_predm) IN (SELECT zp.prac_zkr, zp.zkr_predm FROM zapsane_predmety zp WHERE zp.os_cislo = :osCislo)
*/
 ORDER BY t.datum, t.cas_od
