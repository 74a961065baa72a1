-- Teachers of a subject (:P_PRAC_ZKR, :P_ZKR_PREDM, variant :P_ROK_VARIANTY) with their parts in it
-- and the names of the parts in the language :P_LANG
SELECT u.ucitidno, u.jmeno, u.prijmeni, u.titul_pred, u.titul_za, u.prac_zkr, up.garant, up.prednasejici, up.cvicici, up.seminarici,
       RTRIM(DECODE(up.garant, 'A', DECODE(LOWER(:P_LANG), 'en', 'guarantor, ', 'garant, '))
          || DECODE(up.prednasejici, 'A', DECODE(LOWER(:P_LANG), 'en', 'lecturer, ', 'přednášející, '))
          || DECODE(up.cvicici, 'A', DECODE(LOWER(:P_LANG), 'en', 'tutor, ', 'cvičící, '))
          || DECODE(up.seminarici, 'A', DECODE(LOWER(:P_LANG), 'en', 'seminar tutor, ', 'vedoucí semináře, ')), ', ') AS role_nazev
  FROM ucitele_predmetu up
  JOIN ucitele u ON u.ucitidno = up.ucitidno
 WHERE up.prac_zkr = :P_PRAC_ZKR
   AND up.zkr_predm = :P_ZKR_PREDM
   AND up.rok_varianty = :P_ROK_VARIANTY
 ORDER BY DECODE(up.garant, 'A', 0, 1), u.prijmeni, u.jmeno
