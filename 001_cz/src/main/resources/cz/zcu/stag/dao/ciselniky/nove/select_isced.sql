-- Code list ISCED (codes of the fields of education, CISELNIK domain ISCED)
SELECT c.klic AS "KEY", c.klic || ' ' || c.hodnota AS valuecs, c.klic || ' ' || NVL(c.hodnota_en, c.hodnota) AS valueen,
       'A' AS platnost, 999 AS poradi
  FROM ciselnik c
 WHERE c.domena = 'ISCED'
