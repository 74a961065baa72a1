-- Sittings of the state-exam boards (TERMINY_PR, druhakce K) of which the teacher :ucitIdno is a member
-- (KOMISE_CLENOVE), between :datumOd and :datumDo; condition 0: future sittings only
SELECT t.termidno AS referencedidno, NULL AS obsazeni, NULL AS owner, NULL AS semestr, NULL AS plan,
       t.fakulta AS nazev, NULL AS prac_zkr, NULL AS zkr_predm, NULL AS rok_varianty, t.rok_platnosti,
       NULL AS nazevpredmetucs, NULL AS nazevpredmetuen, 'K' AS druhakce, NULL AS casova_rada,
       DECODE(TO_CHAR(t.datum, 'DY', 'NLS_DATE_LANGUAGE=ENGLISH'), 'MON', 'Po', 'TUE', 'Út', 'WED', 'St', 'THU', 'Čt', 'FRI', 'Pá', 'SAT', 'So', 'Ne') AS den,
       NULL AS hod_vyuc_od, NULL AS hod_vyuc_do, t.cas AS skut_hod_od, t.cas_do AS skut_hod_do,
       'K' AS tyden, NULL AS tyden_od, NULL AS tyden_do, t.zkr_budovy, t.cislo_mist, t.adresa AS kontakt,
       NULL AS x_krouzky, NULL AS x_zakazane_akce, NULL AS poznamka, NULL AS grupidno, 'A' AS platnost, NULL AS platnost_terminu,
       NULL AS typ_jed_akce, t.datum AS datum_od, t.datum AS datum_do, t.datum, NULL AS typakce, NULL AS x_ucitele, NULL AS cp_nekona_se
  FROM terminy_pr t
 WHERE t.komiseidno IN (SELECT k.komiseidno FROM komise_clenove k WHERE k.ucitidno = :ucitIdno)
   AND t.datum BETWEEN :datumOd AND :datumDo
/*@IF(0)
   AND t.datum >= TRUNC(SYSDATE)
*/
 ORDER BY t.datum, t.cas
