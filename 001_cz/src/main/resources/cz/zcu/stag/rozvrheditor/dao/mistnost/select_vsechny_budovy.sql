-- All buildings
SELECT b.zkr_budovy, b.lokalita, b.nazev
  FROM budovy b
 ORDER BY b.zkr_budovy
