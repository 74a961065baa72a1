-- Teachers of a subject variant (:pracZkr, :zkrPredm, :rokVarianty) with their parts in the teaching
SELECT u.ucitidno, u.jmeno, u.prijmeni, u.titul_pred, u.titul_za, u.platnost, u.prac_zkr, u.pracoviste_jine, u.email, up.garant, up.prednasejici, up.cvicici, up.seminarici
  FROM ucitele_predmetu up
  JOIN ucitele u ON u.ucitidno = up.ucitidno
 WHERE up.prac_zkr = :pracZkr
   AND up.zkr_predm = :zkrPredm
   AND up.rok_varianty = :rokVarianty
 ORDER BY up.garant DESC, u.prijmeni, u.jmeno
