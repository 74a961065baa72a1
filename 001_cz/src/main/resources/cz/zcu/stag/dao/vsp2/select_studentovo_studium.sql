-- The study of the student ? (stud_, stpr_ the programme): the academic years (st_rok_), in each the plan of the
-- student's field for that year (st_ob_rok_, with the group of modules the student chose, STUDENTI_MODULY, and
-- the credits got and enrolled) and the subjects
-- enrolled that year with their grades (znam_, typ ZNAMKY; stav_absolvovani A = passed, N = failed, Z =
-- enrolled); ordered by year, plan and subject. Recognised subjects of other studies (jz_) are not kept here.
SELECT s.os_cislo AS stud_os_cislo, NULL AS stud_osobidno, s.stpridno AS stud_stpridno, sp.typ AS stpr_typ, sp.forma AS stpr_forma,
       sp.fakulta_sp AS stpr_fakulta, 180 AS stpr_limit_crd, s.email AS stud_email,
       r.rok_platnosti AS st_rok_rok_platnosti, NULL AS st_rok_skupina_predz, r.rocnik AS st_rok_standard_rok,
       NULL AS st_rok_limit_kr_rok, NULL AS st_rok_kombidno, NULL AS st_rok_misto_vyuky,
       pl.stplidno AS st_ob_rok_stplidno, s.oboridno AS st_ob_rok_oboridno,
       (SELECT m.oridno FROM studenti_moduly m WHERE m.os_cislo = s.os_cislo AND m.rok_platnosti = r.rok_platnosti
         AND m.stplidno = pl.stplidno) AS st_ob_rok_oridno,
       (SELECT NVL(SUM(p.crd), 0) FROM zapsane_predmety z JOIN predmety p ON p.prac_zkr = z.prac_zkr AND p.zkr_predm = z.zkr_predm
         AND p.rok_varianty = z.rok_varianty WHERE z.os_cislo = s.os_cislo AND (z.zapocet = 'A' OR z.hodnoceni IN ('1', '2', '3', 'A', 'B', 'C', 'D', 'E'))) AS st_ob_rok_kredity_dos,
       (SELECT NVL(SUM(p.crd), 0) FROM zapsane_predmety z JOIN predmety p ON p.prac_zkr = z.prac_zkr AND p.zkr_predm = z.zkr_predm
         AND p.rok_varianty = z.rok_varianty WHERE z.os_cislo = s.os_cislo) AS st_ob_rok_kredity_zaps,
       0 AS st_ob_rok_kredity_plan, 0 AS st_ob_rok_kredity_unbl, NULL AS st_ob_rok_limit_crd_obor,
       CASE WHEN z.os_cislo IS NULL THEN NULL ELSE 'ZNAMKY' END AS znam_typ,
       CASE WHEN z.os_cislo IS NULL THEN NULL ELSE z.prac_zkr || '/' || z.zkr_predm || '/' || z.rok_platnosti || '/' || z.semestr END AS znam_key,
       pl.stplidno AS znam_stplidno, z.prac_zkr AS pred_prac_zkr, z.zkr_predm AS pred_zkr_predm, z.rok_platnosti AS znam_rok_platnosti,
       z.rok_varianty AS znam_rok_varianty, z.semestr AS znam_semestr, z.datum_hodnoceni AS znam_datum, 1 AS znam_pokus,
       NVL(z.hodnoceni, z.zapocet) AS znam_hodnoceni, zp.crd AS znam_kredity,
       (SELECT c.zkratka FROM ciselnik c WHERE c.domena = 'TYP_ZK' AND c.klic = TO_CHAR(zp.typ_zk)) AS znam_typ_zk,
       CASE WHEN z.hodnoceni IN ('1', '2', '3', 'A', 'B', 'C', 'D', 'E') OR (z.hodnoceni IS NULL AND z.zapocet = 'A') THEN 'A'
            WHEN z.hodnoceni IS NOT NULL OR z.zapocet = 'N' THEN 'N' ELSE 'Z' END AS znam_stav_absolvovani,
       (SELECT c.pom_hodnota FROM ciselnik c WHERE c.domena = 'TYP_ZK' AND c.klic = TO_CHAR(zp.typ_zk)) AS znam_typ_zk_pom_hodnota,
       z.statut AS znam_statut, NULL AS jz_cz_nazev, NULL AS jz_an_nazev, NULL AS jz_kredity,
       NULL AS jz_pred_kredity, NULL AS jz_pred_prac_zkr, NULL AS jz_pred_zkr_predm
  FROM studenti s
  LEFT JOIN studijni_programy sp ON sp.stpridno = s.stpridno
  LEFT JOIN studenti_v_roce r ON r.os_cislo = s.os_cislo
  LEFT JOIN studijni_plany pl ON pl.oboridno = s.oboridno AND pl.rok_platnosti = r.rok_platnosti
  LEFT JOIN zapsane_predmety z ON z.os_cislo = s.os_cislo AND z.rok_platnosti = r.rok_platnosti AND pl.stplidno IS NOT NULL
  LEFT JOIN predmety zp ON zp.prac_zkr = z.prac_zkr AND zp.zkr_predm = z.zkr_predm AND zp.rok_varianty = z.rok_varianty
 WHERE s.os_cislo = ?
 ORDER BY r.rok_platnosti, pl.stplidno, znam_key
