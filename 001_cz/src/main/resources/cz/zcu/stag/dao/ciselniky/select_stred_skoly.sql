-- Secondary schools
SELECT s.sskolidno, s.izo, s.nazev, s.mesto, s.ulice, s.psc
  FROM stredni_skoly s
 ORDER BY s.nazev, s.mesto
