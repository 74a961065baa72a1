-- Items of one general code list (CISELNIK, the CG_REF_CODES of IS/STAG), domain :domena, with the
-- columns of select_cg_all.sql; the query ends in its WHERE clause, to which the conditions of the
-- query (c.<attribute>) are added, then the order
SELECT *
  FROM (SELECT c.domena AS domena, c.klic AS "KEY", c.hodnota AS valuecs, NVL(c.hodnota_en, c.hodnota) AS valueen, 'A' AS platnost,
               c.poradi AS poradi, c.pom_hodnota AS pom_hodnota, NULL AS pom_hodnota2, NULL AS pom_hodnota3, NULL AS pom_hodnota4,
               c.zkratka AS zkratka, c.hodnota_en AS english, NULL AS dalsi_jazyk
          FROM ciselnik c) c
 WHERE c.domena = :domena
