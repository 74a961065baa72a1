-- Items of a code list (2nd parameter: the domain) with their text in the language of the 1st
-- parameter (cs, en); condition 0: sorted by the order given, 1: by the text
SELECT c.klic,
       DECODE(LOWER(l.jazyk), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) AS hodnota,
       c.zkratka, c.pom_hodnota, c.poradi
  FROM ciselnik c
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS jazyk FROM dual) l
 WHERE c.domena = ?
 ORDER BY
--@IF(0)       c.poradi,
--@IF(1)       DECODE(LOWER(l.jazyk), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota),
       c.klic
