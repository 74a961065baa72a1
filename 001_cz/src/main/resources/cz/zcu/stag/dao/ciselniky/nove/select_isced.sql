-- Code list ISCED (codes of the fields of education, CISELNIK domain ISCED); attribute VERZE (the
-- classification's version, kept in POM_HODNOTA)
SELECT c.klic AS "KEY", c.klic || ' ' || c.hodnota AS valuecs, c.klic || ' ' || NVL(c.hodnota_en, c.hodnota) AS valueen,
       'A' AS platnost, NVL(c.poradi, 999) AS poradi, c.pom_hodnota AS verze
  FROM ciselnik c
 WHERE c.domena = 'ISCED'
