-- The general code list (CISELNIK, the CG_REF_CODES of IS/STAG) of all domains, loaded at once: domain, key,
-- values and the attributes of the CG domains (as select_cg.sql)
SELECT c.domena, c.klic AS "KEY", c.hodnota AS valuecs, NVL(c.hodnota_en, c.hodnota) AS valueen, 'A' AS platnost,
       c.poradi, c.pom_hodnota, CAST(NULL AS VARCHAR2(200)) AS pom_hodnota2, CAST(NULL AS VARCHAR2(200)) AS pom_hodnota3,
       CAST(NULL AS VARCHAR2(200)) AS pom_hodnota4, c.zkratka, c.hodnota_en AS english, CAST(NULL AS VARCHAR2(200)) AS dalsi_jazyk
  FROM ciselnik c
 ORDER BY c.domena, c.klic
