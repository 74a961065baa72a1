-- Parameters set for departments, with their values, descriptions and faculties
SELECT p.nazev, p.pracoviste AS katedra, w.nazev AS katedra_nazev, w.nad_prac_zkr AS fakulta, s.oblast,
       s.typ_hodnoty, p.rok_platnosti, p.hodnota_text, p.hodnota_cislo, p.hodnota_datum,
       NVL(p.popis, s.popis) AS popis
  FROM parametry_stagu p
  JOIN cis_pracovist w ON w.zkr = p.pracoviste AND w.typ_prac = 'K'
  LEFT JOIN seznam_parametru s ON s.nazev = p.nazev
 WHERE p.os_cislo IS NULL
 ORDER BY p.nazev, p.pracoviste, p.rok_platnosti
