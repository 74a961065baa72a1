-- Areas of education of the study programme :p_stpridno with their shares (the areas' names in the
-- language :lang, code list OBLAST_VZDELAVANI)
SELECT ov.oblast,
       (SELECT DECODE(LOWER(:lang), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'OBLAST_VZDELAVANI' AND c.klic = ov.oblast) AS oblast_nazev,
       ov.podil
  FROM oblasti_vzdelavani_programu ov
 WHERE ov.stpridno = :p_stpridno
 ORDER BY ov.podil DESC, ov.oblast
