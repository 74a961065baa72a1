-- All buildings
SELECT b.zkr_budovy, b.nazev, b.lokalita
  FROM budovy b
 ORDER BY b.zkr_budovy
