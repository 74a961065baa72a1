-- All teachers
SELECT u.ucitidno, u.jmeno, u.prijmeni, u.titul_pred, u.titul_za, u.platnost, u.prac_zkr, u.pracoviste_jine, u.email
  FROM ucitele u
 ORDER BY u.prijmeni, u.jmeno, u.ucitidno
