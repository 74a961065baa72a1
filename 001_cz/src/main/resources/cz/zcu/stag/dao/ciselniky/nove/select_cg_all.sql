-- All items of the general code lists (CISELNIK, the CG_REF_CODES of IS/STAG), every domain at once:
-- domain, key, Czech and English text, validity, order and the attributes of the CG domains
SELECT c.domena AS domena, c.klic AS "KEY", c.hodnota AS valuecs, NVL(c.hodnota_en, c.hodnota) AS valueen, 'A' AS platnost,
       c.poradi AS poradi, c.pom_hodnota AS pom_hodnota, NULL AS pom_hodnota2, NULL AS pom_hodnota3, NULL AS pom_hodnota4,
       c.zkratka AS zkratka, c.hodnota_en AS english, NULL AS dalsi_jazyk
  FROM ciselnik c
 ORDER BY c.domena, c.klic
