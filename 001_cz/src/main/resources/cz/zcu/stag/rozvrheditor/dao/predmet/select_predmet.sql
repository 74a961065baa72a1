-- One subject variant (1st parameter: rok_varianty, 2nd: department, 3rd: subject)
SELECT p.prac_zkr, p.zkr_predm, p.rok_varianty, p.akred, p.crd, p.cz_nazev, p.vyuka_ls, p.vyuka_zs,
       p.deleni_pr_po, p.deleni_cv_po, p.deleni_sem_po,
       p.jednotka_pr, p.jednotka_cv, p.jednotka_sem,
       p.jednotek_pr, p.jednotek_cv, p.jednotek_sem,
       (SELECT COUNT(*) FROM rozvrhove_akce ra WHERE ra.prac_zkr = p.prac_zkr AND ra.zkr_predm = p.zkr_predm AND ra.rok_varianty = p.rok_varianty AND ra.typakce = 'Př') AS pocet_ra_typu_pr,
       (SELECT COUNT(*) FROM rozvrhove_akce ra WHERE ra.prac_zkr = p.prac_zkr AND ra.zkr_predm = p.zkr_predm AND ra.rok_varianty = p.rok_varianty AND ra.typakce = 'Cv') AS pocet_ra_typu_cv,
       (SELECT COUNT(*) FROM rozvrhove_akce ra WHERE ra.prac_zkr = p.prac_zkr AND ra.zkr_predm = p.zkr_predm AND ra.rok_varianty = p.rok_varianty AND ra.typakce = 'Se') AS pocet_ra_typu_sem,
       (SELECT COUNT(DISTINCT sa.os_cislo) FROM studenti_akci sa JOIN rozvrhove_akce ra ON ra.roakidno = sa.roakidno
         WHERE ra.prac_zkr = p.prac_zkr AND ra.zkr_predm = p.zkr_predm AND ra.rok_varianty = p.rok_varianty AND ra.typakce = 'Cv') AS poc_stud_cv,
       (SELECT COUNT(DISTINCT sa.os_cislo) FROM studenti_akci sa JOIN rozvrhove_akce ra ON ra.roakidno = sa.roakidno
         WHERE ra.prac_zkr = p.prac_zkr AND ra.zkr_predm = p.zkr_predm AND ra.rok_varianty = p.rok_varianty AND ra.typakce = 'Se') AS poc_stud_sem,
       CASE WHEN NVL(p.jednotek_pr, 0) > 0 THEN 'Př' END AS typ_pr,
       CASE WHEN NVL(p.jednotek_cv, 0) > 0 THEN 'Cv' END AS typ_cv,
       CASE WHEN NVL(p.jednotek_sem, 0) > 0 THEN 'Se' END AS typ_sem,
       p.typ_uceb_pr, p.typ_uceb_cv, p.typ_uceb_sem,
       p.poc_tydnu, p.poznamka
  FROM predmety p
 WHERE p.rok_varianty = ?
   AND p.prac_zkr = ?
   AND p.zkr_predm = ?
