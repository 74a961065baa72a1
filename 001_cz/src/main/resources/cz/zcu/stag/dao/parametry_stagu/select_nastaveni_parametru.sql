-- Values of parameters set at workplaces: parameter name like :par_nazev (NULL any), workplace
-- abbreviation like :par_prac (prepared by fnCsToUpperAsc), the description in the language
-- :par_lang (cs, en); condition 0: only valid workplaces
SELECT p.nazev,
       p.pracoviste,
       w.nazev AS pracoviste_nazev,
       w.typ_prac,
       p.rok_platnosti,
       p.hodnota_text,
       p.hodnota_cislo,
       p.hodnota_datum,
       NVL(p.popis, DECODE(LOWER(:par_lang), 'en', NVL(s.popis_en, s.popis), s.popis)) AS popis
  FROM parametry_stagu p
  JOIN cis_pracovist w ON w.zkr = p.pracoviste
  LEFT JOIN seznam_parametru s ON s.nazev = p.nazev
 WHERE p.nazev LIKE NVL(:par_nazev, '%')
   AND FN_CS_TO_UPPER_ASC(p.pracoviste) LIKE NVL(:par_prac, '%')
   AND p.os_cislo IS NULL
--@IF(0)   AND w.platnost = 'A'
 ORDER BY p.nazev, p.pracoviste, p.rok_platnosti
