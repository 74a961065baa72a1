-- All items of the general code list (CISELNIK, the CG_REF_CODES of IS/STAG), ordered by domain and key,
-- with the attributes of the CG code lists (CiselnikyConstants: PORADI, POM_HODNOTA..4, ZKRATKA, ENGLISH, DALSI_JAZYK)
SELECT c.domena, c.klic AS "KEY", c.hodnota AS valuecs, NVL(c.hodnota_en, c.hodnota) AS valueen, c.poradi, 'A' AS platnost,
       c.pom_hodnota, NULL AS pom_hodnota2, NULL AS pom_hodnota3, NULL AS pom_hodnota4,
       c.zkratka, c.hodnota_en AS english, NULL AS dalsi_jazyk
  FROM ciselnik c
 ORDER BY c.domena, c.klic
