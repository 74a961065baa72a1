-- Appointments of a student (:osCislo) to enrol into the year of study (ROCNIKOVE_ZAPISY, druhakce A).
-- Conditions: 0 academic year :rok (otherwise the date range :datumOd - :datumDo), 1 future ones only.
SELECT z.zapisidno AS referencedidno, NULL AS obsazeni, NULL AS owner, NULL AS semestr, NULL AS plan,
       z.poznamka AS nazev, NULL AS prac_zkr, NULL AS zkr_predm, NULL AS rok_varianty, z.rok_platnosti,
       NULL AS nazevpredmetucs, NULL AS nazevpredmetuen, 'A' AS druhakce, NULL AS casova_rada,
       DECODE(TO_CHAR(z.datum, 'DY', 'NLS_DATE_LANGUAGE=ENGLISH'), 'MON', 'Po', 'TUE', 'Út', 'WED', 'St', 'THU', 'Čt', 'FRI', 'Pá', 'SAT', 'So', 'Ne') AS den,
       NULL AS hod_vyuc_od, NULL AS hod_vyuc_do, z.cas_od AS skut_hod_od, z.cas_do AS skut_hod_do,
       'K' AS tyden, NULL AS tyden_od, NULL AS tyden_do, z.zkr_budovy, z.cislo_mist, NULL AS kontakt,
       NULL AS x_krouzky, NULL AS x_zakazane_akce, z.poznamka, NULL AS grupidno, 'A' AS platnost, NULL AS platnost_terminu,
       NULL AS typ_jed_akce, z.datum AS datum_od, z.datum AS datum_do, z.datum, NULL AS typakce, NULL AS x_ucitele, NULL AS cp_nekona_se
  FROM rocnikove_zapisy z
 WHERE z.os_cislo = :osCislo
/*@IF(0)
   AND z.rok_platnosti = :rok
*/
/*@IFNOT(0)
   AND z.datum BETWEEN :datumOd AND :datumDo
*/
/*@IF(1)
   AND z.datum >= TRUNC(SYSDATE)
*/
 ORDER BY z.datum, z.cas_od
