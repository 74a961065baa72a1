-- Events of a study plan (:stplIdno, plan version like :verzePlanu) for the collision check: subjects of
-- the statuses (:statuty), events of the kinds (:typyAkci); block 0: only the year of study
-- :oborRocnik (or without a recommended year), block 1: forbidden-rules
SELECT pp.statut, pp.doporroc, pp.doporsem, ra.*
  FROM predmety_planu pp
  JOIN studijni_plany pl ON pl.stplidno = pp.stplidno
  JOIN obory o ON o.oboridno = pl.oboridno
  JOIN rozvrhove_akce_v ra ON ra.prac_zkr = pp.prac_zkr AND ra.zkr_predm = pp.zkr_predm
 WHERE pp.stplidno = :stplIdno
   AND pl.verze LIKE NVL(:verzePlanu, '%')
   AND pp.statut IN (:statuty)
   AND ra.rok_platnosti = :rokPlatnosti
   AND ra.semestr = :semestr
   AND ra.typakce IN (:typyAkci)
   AND ra.platnost = 'A'
/*@IF(0)
   AND (pp.doporroc IS NULL OR pp.doporroc = :oborRocnik)
*/
/*@IF(1)
   AND NOT EXISTS (SELECT 1 FROM zakazane_akce za
                    WHERE za.roak_roakidno = ra.roakidno
                      AND za.zak_pov = 'A'
                      AND (za.obor_oboridno IS NULL OR za.obor_oboridno = o.oboridno)
                      AND (za.stpr_stpridno IS NULL OR za.stpr_stpridno = o.stpridno)
                      AND (za.rocnik IS NULL OR za.rocnik = pp.doporroc))
*/
 ORDER BY ra.den_poradi, ra.hod_vyuc_od, ra.hod_vyuc_do
