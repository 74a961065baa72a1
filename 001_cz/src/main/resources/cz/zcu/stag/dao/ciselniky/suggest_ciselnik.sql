-- Items of a code list (2nd parameter: the domain) for the suggestion box, the text in the
-- language of the 1st parameter: the key beginning with the 3rd parameter or the text containing
-- the 4th (compared without diacritics)
SELECT c.klic,
       DECODE(LOWER(l.jazyk), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) AS hodnota,
       c.zkratka
  FROM ciselnik c
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS jazyk FROM dual) l
 WHERE c.domena = ?
   AND (UPPER(c.klic) LIKE UPPER(?) || '%'
        OR FN_CS_TO_UPPER_ASC(DECODE(LOWER(l.jazyk), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota)) LIKE '%' || FN_CS_TO_UPPER_ASC(?) || '%')
 ORDER BY c.poradi, c.klic
