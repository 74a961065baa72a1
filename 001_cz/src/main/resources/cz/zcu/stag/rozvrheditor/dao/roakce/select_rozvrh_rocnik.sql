-- Timetable of a year of study (:rocnik) of the programmes of a faculty (:fakulta), type (:typ) and form
-- (:forma), plan versions like :verzePlanu: events of the subjects recommended for that year in those
-- plans with the statuses shown (:oborStatuty); block 0: only valid programmes, block 1: forbidden-rules
SELECT ra.*
  FROM rozvrhove_akce_v ra
 WHERE ra.rok_platnosti = :rokPlatnosti
   AND ra.semestr = :semestr
   AND EXISTS (SELECT 1
                 FROM predmety_planu pp
                 JOIN studijni_plany pl ON pl.stplidno = pp.stplidno
                 JOIN obory o ON o.oboridno = pl.oboridno
                 JOIN studijni_programy sp ON sp.stpridno = o.stpridno
                WHERE pp.prac_zkr = ra.prac_zkr
                  AND pp.zkr_predm = ra.zkr_predm
                  AND pl.rok_platnosti = :rokPlatnosti
                  AND pl.verze LIKE NVL(:verzePlanu, '%')
                  AND sp.fakulta_sp = :fakulta
                  AND sp.typ = :typ
                  AND sp.forma = :forma
                  AND pp.doporroc = :rocnik
                  AND pp.statut IN (:oborStatuty)
/*@IF(0)
                  AND (sp.neplatny_od IS NULL OR sp.neplatny_od > :rokPlatnosti)
*/
/*@IF(1)
                  AND NOT EXISTS (SELECT 1 FROM zakazane_akce za
                                   WHERE za.roak_roakidno = ra.roakidno
                                     AND za.zak_pov = 'A'
                                     AND (za.rocnik IS NULL OR za.rocnik = :rocnik)
                                     AND (za.fakulta IS NULL OR za.fakulta = :fakulta)
                                     AND (za.typ IS NULL OR za.typ = :typ)
                                     AND (za.forma IS NULL OR za.forma = :forma)
                                     AND (za.stpr_stpridno IS NULL OR za.stpr_stpridno = sp.stpridno)
                                     AND (za.obor_oboridno IS NULL OR za.obor_oboridno = o.oboridno))
*/
              )
