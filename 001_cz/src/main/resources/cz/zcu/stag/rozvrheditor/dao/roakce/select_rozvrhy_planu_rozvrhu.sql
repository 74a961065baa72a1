-- For the events :roakIdno: the study plans holding their subjects (statuses :statuty, plan version like
-- :verzePlanu) and all events of the subjects of those plans (kinds :typyAkci) in the semester; a plan without
-- events gives one row with NULL event columns. Block 0: only the year of study :oborRocnik, block 1:
-- forbidden-rules
SELECT pl.stplidno, pp2.statut AS statut_akce2, pp2.doporroc AS doporroc_akce2, pp2.doporsem AS doporsem_akce2, ra.*
  FROM studijni_plany pl
  JOIN obory o ON o.oboridno = pl.oboridno
  JOIN predmety_planu pp2 ON pp2.stplidno = pl.stplidno
  LEFT JOIN rozvrhove_akce_v ra ON ra.prac_zkr = pp2.prac_zkr AND ra.zkr_predm = pp2.zkr_predm
                               AND ra.rok_platnosti = :rokPlatnosti AND ra.semestr = :semestr
                               AND ra.typakce IN (:typyAkci) AND ra.platnost = 'A'
/*@IF(1)
                               AND NOT EXISTS (SELECT 1 FROM zakazane_akce za
                                                WHERE za.roak_roakidno = ra.roakidno
                                                  AND za.zak_pov = 'A'
                                                  AND (za.obor_oboridno IS NULL OR za.obor_oboridno = o.oboridno)
                                                  AND (za.stpr_stpridno IS NULL OR za.stpr_stpridno = o.stpridno)
                                                  AND (za.rocnik IS NULL OR za.rocnik = pp2.doporroc))
*/
 WHERE pl.verze LIKE NVL(:verzePlanu, '%')
   AND pp2.statut IN (:statuty)
/*@IF(0)
   AND (pp2.doporroc IS NULL OR pp2.doporroc = :oborRocnik)
*/
   AND pl.stplidno IN (SELECT pp.stplidno
                         FROM predmety_planu pp
                         JOIN rozvrhove_akce r0 ON r0.prac_zkr = pp.prac_zkr AND r0.zkr_predm = pp.zkr_predm
                        WHERE r0.roakidno IN (:roakIdno)
                          AND pp.statut IN (:statuty)
/*@IF(0)
                          AND (pp.doporroc IS NULL OR pp.doporroc = :oborRocnik)
*/
                      )
 ORDER BY pl.stplidno, ra.den_poradi, ra.hod_vyuc_od
