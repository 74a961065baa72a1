-- All items of all code lists (for the cache of code lists)
SELECT c.domena, c.klic, c.hodnota AS hodnota_cs, NVL(c.hodnota_en, c.hodnota) AS hodnota_en, c.zkratka, c.pom_hodnota, c.poradi
  FROM ciselnik c
 ORDER BY c.domena, c.poradi, c.klic
