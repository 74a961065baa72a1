-- Timetable of a date (:datumDate) of study plans (:plany); block 0: forbidden-rules
SELECT ra.*
  FROM rozvrhove_akce_v ra
 WHERE ra.rok_platnosti = :rokPlatnosti
   AND ra.semestr = :semestr
   AND EXISTS (SELECT 1 FROM kalendar k
                WHERE k.datum = TRUNC(CAST(:datumDate AS DATE))
                  AND (ra.den = k.rozvrh_den OR (ra.tyden = 'J' AND ra.tyden_od = ra.tyden_do AND ra.den = DECODE(ISO_DAY_OF_WEEK(k.datum), 1, 'Po', 2, 'Út', 3, 'St', 4, 'Čt', 5, 'Pá', 6, 'So', 'Ne')))
                  AND ((ra.tyden_od <= ra.tyden_do AND k.cislo_tydne BETWEEN ra.tyden_od AND ra.tyden_do)
                       OR (ra.tyden_od > ra.tyden_do AND (k.cislo_tydne >= ra.tyden_od OR k.cislo_tydne <= ra.tyden_do)))
                  AND (ra.tyden IN ('K', 'J') OR ra.tyden = k.typ_tydne))
   AND EXISTS (SELECT 1
                 FROM predmety_planu pp
                 JOIN studijni_plany pl ON pl.stplidno = pp.stplidno
                 JOIN obory o ON o.oboridno = pl.oboridno
                WHERE pp.prac_zkr = ra.prac_zkr
                  AND pp.zkr_predm = ra.zkr_predm
                  AND pp.stplidno IN (:plany)
                  AND pp.statut IN (:oborStatuty)
                  AND (pp.doporroc IS NULL OR :oborRocnik IS NULL OR pp.doporroc = :oborRocnik)
/*@IF(0)
                  AND NOT EXISTS (SELECT 1 FROM zakazane_akce za
                                   WHERE za.roak_roakidno = ra.roakidno
                                     AND za.zak_pov = 'A'
                                     AND (za.obor_oboridno IS NULL OR za.obor_oboridno = o.oboridno)
                                     AND (za.stpr_stpridno IS NULL OR za.stpr_stpridno = o.stpridno)
                                     AND (za.rocnik IS NULL OR za.rocnik = pp.doporroc))
*/
              )
