-- prerequisites of a subject variant (:pracZkr, :zkrPredm, :rok); rows with the same AIDNO are
-- alternatives, :lang chooses the language of the names
SELECT p.prac_zkr AS prac_zkr,
       p.zkr_predm AS zkr_predm,
       p.rok_varianty AS rok_varianty,
       'A' AS akred,
       p.kredity AS crd,
       CASE WHEN :lang = 'en' THEN NVL(p.an_nazev, p.cz_nazev) ELSE p.cz_nazev END AS cz_nazev,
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
       TO_CHAR(p.typ_zk) AS typ_zk,
       v.aidno AS aidno
  FROM predmety_vazby v
  JOIN predmety p ON p.prac_zkr = v.v_prac_zkr AND p.zkr_predm = v.v_zkr_predm
 WHERE v.typ_vazby = 'P'
   AND v.prac_zkr = :pracZkr
   AND v.zkr_predm = :zkrPredm
   AND v.rok_varianty = :rok
   -- the newest variant of the related subject up to the year of the variant asked about
   AND p.rok_varianty = (SELECT MAX(p2.rok_varianty) FROM predmety p2
                          WHERE p2.prac_zkr = p.prac_zkr AND p2.zkr_predm = p.zkr_predm AND p2.rok_varianty <= :rok)
 ORDER BY v.aidno, p.prac_zkr, p.zkr_predm
