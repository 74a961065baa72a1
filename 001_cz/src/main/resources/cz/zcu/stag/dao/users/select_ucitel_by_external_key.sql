-- The teacher with the external key :key (e.g. an external teacher's e-mail or identity)
SELECT u.ucitidno, u.jmeno, u.prijmeni, u.titul_pred, u.titul_za, u.pracoviste, u.pracoviste_jine,
       u.email, u.telefon, u.externista
  FROM ucitele u
 WHERE u.externi_klic = :key
