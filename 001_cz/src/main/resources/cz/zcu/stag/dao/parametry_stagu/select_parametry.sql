-- Parameters of IS/STAG from the catalogue: name containing :par_nazev and description containing
-- :par_popis (both prepared by fnCsToUpperAsc: upper case without diacritics, '%' for any), of the
-- area :par_oblast (NULL any), the description in the language :par_lang (cs, en), with the value
-- set for the whole university
SELECT s.nazev,
       s.oblast,
       s.typ_hodnoty,
       s.uroven,
       s.vicepolozkovy,
       DECODE(LOWER(:par_lang), 'en', NVL(s.popis_en, s.popis), s.popis) AS popis,
       u.hodnota_text,
       u.hodnota_cislo,
       u.hodnota_datum
  FROM seznam_parametru s
  LEFT JOIN parametry_stagu u ON u.nazev = s.nazev AND u.pracoviste IS NULL AND u.os_cislo IS NULL AND u.rok_platnosti IS NULL
 WHERE FN_CS_TO_UPPER_ASC(s.nazev) LIKE '%' || NVL(:par_nazev, '%') || '%'
   AND FN_CS_TO_UPPER_ASC(DECODE(LOWER(:par_lang), 'en', NVL(s.popis_en, s.popis), s.popis)) LIKE '%' || NVL(:par_popis, '%') || '%'
   AND s.oblast = NVL(:par_oblast, s.oblast)
 ORDER BY s.oblast, s.nazev
