-- The ECTS grades (code list ECTS_HODNOCENI) with the local grade each stands for (helper value)
SELECT c.klic AS ects_hodnoceni, c.pom_hodnota AS lokalni_hodnoceni, c.hodnota AS popis
  FROM ciselnik c
 WHERE c.domena = 'ECTS_HODNOCENI'
 ORDER BY c.poradi, c.klic
