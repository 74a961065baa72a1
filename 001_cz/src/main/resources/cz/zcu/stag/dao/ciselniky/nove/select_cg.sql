-- The general code list (CISELNIK, the CG_REF_CODES of IS/STAG) of one domain (:domena): key, values and
-- the attributes of the CG domains (PORADI, POM_HODNOTA..4, ZKRATKA, ENGLISH, DALSI_JAZYK)
SELECT c.domena, c.klic AS "KEY", c.hodnota AS valuecs, NVL(c.hodnota_en, c.hodnota) AS valueen, 'A' AS platnost,
       c.poradi, c.pom_hodnota, CAST(NULL AS VARCHAR2(200)) AS pom_hodnota2, CAST(NULL AS VARCHAR2(200)) AS pom_hodnota3,
       CAST(NULL AS VARCHAR2(200)) AS pom_hodnota4, c.zkratka, c.hodnota_en AS english, CAST(NULL AS VARCHAR2(200)) AS dalsi_jazyk
  FROM (SELECT * FROM ciselnik WHERE domena = :domena) c
