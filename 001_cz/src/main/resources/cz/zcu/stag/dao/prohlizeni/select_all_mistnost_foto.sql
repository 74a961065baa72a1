-- The photos of the room :zkratka_budovy / :cislo_mistnosti (fotka the image; isVerejna A when public)
SELECT f.fotka, f.verejna AS isVerejna
  FROM mistnosti_foto f
 WHERE f.zkr_budovy = :zkratka_budovy
   AND f.cislo_mist = :cislo_mistnosti
 ORDER BY f.poradi
