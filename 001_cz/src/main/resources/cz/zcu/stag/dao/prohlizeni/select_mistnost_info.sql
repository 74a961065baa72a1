-- A room (3rd parameter: building, 4th: room number) with the names of its building, workplace and
-- type; the type's name in the language of the 1st parameter, the locality's in that of the 2nd
SELECT m.zkr_budovy, m.cislo_mist, m.kapacita, m.poznamka, m.prac_zkr, w.nazev AS pracoviste_nazev, m.spol_fond,
       m.typ,
       (SELECT DECODE(LOWER(p.l1), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYP_MISTNOSTI' AND c.klic = m.typ) AS typ_nazev,
       b.nazev AS budova_nazev, b.lokalita,
       (SELECT DECODE(LOWER(p.l2), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'LOKALITA' AND c.klic = b.lokalita) AS lokalita_nazev,
       m.v_provozu_od, m.v_provozu_do, m.inventar
  FROM mistnosti m
  JOIN budovy b ON b.zkr_budovy = m.zkr_budovy
  LEFT JOIN cis_pracovist w ON w.zkr = m.prac_zkr
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS l1, CAST(? AS VARCHAR2(5)) AS l2 FROM dual) p
 WHERE m.zkr_budovy = ?
   AND m.cislo_mist = ?
