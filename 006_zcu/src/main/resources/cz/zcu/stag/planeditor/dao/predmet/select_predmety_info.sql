-- subject variants for the subject search of the plan editor ('%' = anything; rok varianty empty or
-- '%' = every year, else the variants up to that year)
SELECT p.prac_zkr AS prac_zkr,
       p.zkr_predm AS zkr_predm,
       p.rok_varianty AS rok_varianty,
       'A' AS akred,
       p.kredity AS crd,
       p.cz_nazev AS cz_nazev,
       p.vyuka_ls AS vyuka_ls,
       p.vyuka_zs AS vyuka_zs,
       0 AS deleni_pr_po,
       0 AS deleni_cv_po,
       0 AS deleni_sem_po,
       '1' AS jednotka_pr,
       '1' AS jednotka_cv,
       '1' AS jednotka_sem,
       p.jednotky_pr AS jednotek_pr,
       p.jednotky_cv AS jednotek_cv,
       p.jednotky_sem AS jednotek_sem,
       0 AS pocet_ra_typu_pr,
       0 AS pocet_ra_typu_cv,
       0 AS pocet_ra_typu_sem,
       0 AS poc_stud_cv,
       0 AS poc_stud_sem,
       'P' AS typ_pr,
       'C' AS typ_cv,
       NULL AS typ_sem,
       'P' AS typ_uceb_pr,
       'U' AS typ_uceb_cv,
       NULL AS typ_uceb_sem,
       14 AS poc_tydnu,
       p.poznamka AS poznamka,
       TO_CHAR(p.typ_zk) AS typ_zk
  FROM predmety p
 WHERE UPPER(p.prac_zkr) LIKE UPPER(NVL(:pracZkr, '%'))
   AND UPPER(p.zkr_predm) LIKE UPPER(NVL(:zkrPredm, '%'))
   AND UPPER(p.cz_nazev) LIKE UPPER(NVL(:nazev, '%'))
   AND (:rokVariantyStripped IS NULL OR :rokVariantyStripped = '' OR :rokVariantyStripped = '%' OR p.rok_varianty <= :rokVariantyStripped)
 ORDER BY p.prac_zkr, p.zkr_predm, p.rok_varianty DESC
