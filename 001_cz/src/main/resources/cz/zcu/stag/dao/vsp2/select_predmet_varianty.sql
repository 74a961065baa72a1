-- Subject variants (pred_); conditional parts in the order of VizualizaceNewDAOImpl.selectPredmety:
-- 0 the variant :pracZkr/:zkrPredm/:rokVarianty, 1 the subjects of the plan :stplIdno, 2 of the module
-- :sespIdno, 3 the subjects the student :osCislo enrolled
SELECT p.prac_zkr AS pred_prac_zkr, p.zkr_predm AS pred_zkr_predm, p.rok_varianty AS pred_rok_varianty,
       p.cz_nazev AS pred_cz_nazev, NVL(p.an_nazev, p.cz_nazev) AS pred_an_nazev,
       NVL(p.jednotek_pr, 0) || '+' || NVL(p.jednotek_cv, 0) || '+' || NVL(p.jednotek_sem, 0) AS pred_rozsah,
       NVL(p.crd, 0) AS pred_crd, 'N' AS pred_vicezapis,
       CASE WHEN p.vyuka_zs = 'A' OR p.vyuka_ls = 'A' THEN 'A' ELSE 'N' END AS pred_ma_vyuku,
       p.vyuka_zs AS pred_vyuka_zs, p.vyuka_ls AS pred_vyuka_ls,
       (SELECT c.zkratka FROM ciselnik c WHERE c.domena = 'TYP_ZK' AND c.klic = TO_CHAR(p.typ_zk)) AS pred_typ_zk,
       (SELECT c.pom_hodnota FROM ciselnik c WHERE c.domena = 'TYP_ZK' AND c.klic = TO_CHAR(p.typ_zk)) AS pred_typ_zk_pom_hodnota,
       NULL AS pred_nahrazene, NULL AS pred_vyloucene, NULL AS pred_doporucene, NULL AS pred_podminujici
  FROM predmety p
 WHERE 1 = 1
--@IF(0)   AND p.prac_zkr = :pracZkr AND p.zkr_predm = :zkrPredm AND p.rok_varianty = :rokVarianty
--@IF(1)   AND (p.prac_zkr, p.zkr_predm, p.rok_varianty) IN (SELECT pb.prac_zkr, pb.zkr_predm, pb.rok_varianty FROM predmety_bloku pb
--@IF(1)        JOIN bloky b ON b.blokidno = pb.blokidno JOIN segmenty_planu sp ON sp.sespidno = b.sespidno WHERE sp.stplidno = :stplIdno)
--@IF(2)   AND (p.prac_zkr, p.zkr_predm, p.rok_varianty) IN (SELECT pb.prac_zkr, pb.zkr_predm, pb.rok_varianty FROM predmety_bloku pb
--@IF(2)        JOIN bloky b ON b.blokidno = pb.blokidno WHERE b.sespidno = :sespIdno)
--@IF(3)   AND (p.prac_zkr, p.zkr_predm, p.rok_varianty) IN (SELECT z.prac_zkr, z.zkr_predm, z.rok_varianty FROM zapsane_predmety z WHERE z.os_cislo = :osCislo)
 ORDER BY p.prac_zkr, p.zkr_predm, p.rok_varianty
