-- Subject variants of the year (:rokVarianty) by department (:pracZkr), subject (:zkrPredm); block 0:
-- taught in the winter, 1: in the summer semester, 2: only with events not placed in time, 3: name
-- (:nazev), 4: in a study plan (:stplIdno) with status (:statut) and recommended year (:rocnik)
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
 WHERE p.rok_varianty = :rokVarianty
   AND p.prac_zkr LIKE NVL(UPPER(:pracZkr), '%')
   AND p.zkr_predm LIKE NVL(UPPER(:zkrPredm), '%')
/*@IF(0)
   AND p.vyuka_zs = 'A'
*/
/*@IF(1)
   AND p.vyuka_ls = 'A'
*/
/*@IF(2)
   AND EXISTS (SELECT 1 FROM rozvrhove_akce ra
                WHERE ra.prac_zkr = p.prac_zkr AND ra.zkr_predm = p.zkr_predm AND ra.rok_varianty = p.rok_varianty
                  AND ra.semestr = :semestr AND ra.den IS NULL)
*/
/*@IF(3)
   AND UPPER(p.cz_nazev) LIKE '%' || UPPER(:nazev) || '%'
*/
/*@IF(4)
   AND EXISTS (SELECT 1 FROM predmety_planu pp
                WHERE pp.stplidno = :stplIdno AND pp.prac_zkr = p.prac_zkr AND pp.zkr_predm = p.zkr_predm
                  AND pp.statut LIKE NVL(:statut, '%')
                  AND (:rocnik IS NULL OR pp.doporroc = :rocnik))
*/
 ORDER BY p.prac_zkr, p.zkr_predm
