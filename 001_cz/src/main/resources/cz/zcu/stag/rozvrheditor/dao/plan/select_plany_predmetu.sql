-- Study plans of the year (:rokPlatnosti) holding a subject (:pracZkr, :zkrPredm)
SELECT pp.statut, pp.doporroc, pp.doporsem, pp.stplidno
  FROM predmety_planu pp
  JOIN studijni_plany pl ON pl.stplidno = pp.stplidno
 WHERE pp.prac_zkr = :pracZkr
   AND pp.zkr_predm = :zkrPredm
   AND pl.rok_platnosti = :rokPlatnosti
 ORDER BY pp.statut, pl.nazevplanu
