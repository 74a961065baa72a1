-- Kinds of qualification theses (code list TYP_PRACE), the text in the language of the 1st parameter (cs, en)
SELECT c.klic, DECODE(LOWER(l.jazyk), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) AS hodnota, c.zkratka, c.pom_hodnota, c.poradi
  FROM ciselnik c
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS jazyk FROM dual) l
 WHERE c.domena = 'TYP_PRACE'
 ORDER BY c.poradi, c.klic
