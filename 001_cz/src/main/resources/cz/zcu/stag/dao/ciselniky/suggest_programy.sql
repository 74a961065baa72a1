-- Study programmes of a faculty for the suggestion box. Parameters: the language three times (the
-- name, the kind and the form of study in it), the faculty; condition 0: valid in the academic
-- year (twice); then the language three times and the text the code or the name, kind or form in
-- that language must contain (compared without diacritics)
SELECT sp.stpridno,
       sp.kodsp_i AS kod,
       DECODE(LOWER(?), 'en', sp.cz_nazev, sp.cz_nazev) AS nazev,
       (SELECT DECODE(LOWER(?), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYP_PROGRAMU' AND c.klic = sp.typ) AS typ,
       (SELECT DECODE(LOWER(?), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'FORMA_STUDIA' AND c.klic = sp.forma) AS forma,
       sp.stand_delka
  FROM studijni_programy sp
 WHERE sp.fakulta_sp = ?
--@IF(0)   AND NVL(sp.platny_od, '0000') <= ? AND (sp.neplatny_od IS NULL OR sp.neplatny_od > ?)
   AND FN_CS_TO_UPPER_ASC(sp.kodsp_i || ' ' || DECODE(LOWER(?), 'en', sp.cz_nazev, sp.cz_nazev)
         || ' ' || (SELECT DECODE(LOWER(?), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYP_PROGRAMU' AND c.klic = sp.typ)
         || ' ' || (SELECT DECODE(LOWER(?), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'FORMA_STUDIA' AND c.klic = sp.forma))
       LIKE '%' || FN_CS_TO_UPPER_ASC(?) || '%'
 ORDER BY sp.kodsp_i
