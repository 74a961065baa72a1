-- The checks of the study of the student :PAR_OS_CISLO that he does not meet (text in the language
-- :lang), by their order
SELECT ks.os_cislo, ks.kod_kontroly, ks.poradi,
       DECODE(LOWER(:lang), 'en', NVL(ks.popis_en, ks.popis), ks.popis) AS popis
  FROM kontroly_studia ks
 WHERE ks.os_cislo = :PAR_OS_CISLO
   AND ks.splneno = 'N'
 ORDER BY ks.poradi
