-- Parameters set for the whole university, with their values and descriptions
SELECT p.nazev, s.oblast, s.typ_hodnoty, p.rok_platnosti, p.hodnota_text, p.hodnota_cislo, p.hodnota_datum,
       NVL(p.popis, s.popis) AS popis
  FROM parametry_stagu p
  LEFT JOIN seznam_parametru s ON s.nazev = p.nazev
 WHERE p.pracoviste IS NULL
   AND p.os_cislo IS NULL
 ORDER BY p.nazev, p.rok_platnosti
