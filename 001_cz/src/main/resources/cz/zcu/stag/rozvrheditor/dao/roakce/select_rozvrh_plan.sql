-- Timetable of a study plan (:stplIdno): events of the subjects of the plan of the statuses shown
-- (:oborStatuty) recommended for the year of study set (:oborRocnik); block 0: forbidden-rules
SELECT ra.*
  FROM rozvrhove_akce_v ra
  JOIN predmety_planu pp ON pp.prac_zkr = ra.prac_zkr AND pp.zkr_predm = ra.zkr_predm
  JOIN studijni_plany pl ON pl.stplidno = pp.stplidno
  JOIN obory o ON o.oboridno = pl.oboridno
 WHERE ra.rok_platnosti = :rokPlatnosti
   AND ra.semestr = :semestr
   AND pp.stplidno = :stplIdno
   AND pp.statut IN (:oborStatuty)
   AND (pp.doporroc IS NULL OR :oborRocnik IS NULL OR pp.doporroc = :oborRocnik)
/*@IF(0)
   -- forbidden-rules considered: leave out events forbidden for the students of the plan and events allowed
   -- only for other students
   AND NOT EXISTS (SELECT 1 FROM zakazane_akce za
                    WHERE za.roak_roakidno = ra.roakidno
                      AND za.zak_pov = 'A'
                      AND (za.obor_oboridno IS NULL OR za.obor_oboridno = o.oboridno)
                      AND (za.stpr_stpridno IS NULL OR za.stpr_stpridno = o.stpridno)
                      AND (za.rocnik IS NULL OR za.rocnik = pp.doporroc))
   AND (NOT EXISTS (SELECT 1 FROM zakazane_akce za WHERE za.roak_roakidno = ra.roakidno AND za.zak_pov = 'N')
        OR EXISTS (SELECT 1 FROM zakazane_akce za
                    WHERE za.roak_roakidno = ra.roakidno
                      AND za.zak_pov = 'N'
                      AND (za.obor_oboridno IS NULL OR za.obor_oboridno = o.oboridno)
                      AND (za.stpr_stpridno IS NULL OR za.stpr_stpridno = o.stpridno)
                      AND (za.rocnik IS NULL OR za.rocnik = pp.doporroc)))
*/
