-- Parameters set for faculties, with their values and descriptions
SELECT p.nazev, p.pracoviste AS fakulta, w.nazev AS fakulta_nazev, s.oblast, s.typ_hodnoty, p.rok_platnosti,
       p.hodnota_text, p.hodnota_cislo, p.hodnota_datum, NVL(p.popis, s.popis) AS popis
  FROM parametry_stagu p
  JOIN cis_pracovist w ON w.zkr = p.pracoviste AND w.typ_prac = 'F'
  LEFT JOIN seznam_parametru s ON s.nazev = p.nazev
 WHERE p.os_cislo IS NULL
 ORDER BY p.nazev, p.pracoviste, p.rok_platnosti
