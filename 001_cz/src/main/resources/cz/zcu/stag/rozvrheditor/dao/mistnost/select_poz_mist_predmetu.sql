-- Room requirements of a subject (:pracZkr, :zkrPredm) in the semester (:rokPlatnosti, :semestr)
SELECT pm.dmraidno, pm.prac_zkr, pm.zkr_predm, pm.roakidno, pm.semestr, pm.typ_akce, pm.lokalita, pm.typ_mist,
       pm.zkr_budovy, pm.cislo_mist, pm.poznamka, pm.autorizovano, pm.akceptovano, pm.owner
  FROM pozadovane_mistnosti pm
 WHERE pm.roakidno IS NULL
   AND pm.prac_zkr = :pracZkr
   AND pm.zkr_predm = :zkrPredm
   AND pm.rok_platnosti = :rokPlatnosti
   AND NVL(pm.semestr, :semestr) = :semestr
 ORDER BY pm.typ_akce, pm.dmraidno
