-- Study plans of the year (:rokPlatnosti) holding the subjects of events (:roakIdno)
SELECT DISTINCT pp.statut, pp.doporroc, pp.doporsem, pp.prac_zkr, pp.zkr_predm, pp.stplidno
  FROM rozvrhove_akce ra
  JOIN predmety_planu pp ON pp.prac_zkr = ra.prac_zkr AND pp.zkr_predm = ra.zkr_predm
  JOIN studijni_plany pl ON pl.stplidno = pp.stplidno
 WHERE ra.roakidno IN (:roakIdno)
   AND pl.rok_platnosti = :rokPlatnosti
 ORDER BY pp.prac_zkr, pp.zkr_predm, pp.stplidno
