-- Districts
SELECT o.okresidno, o.kod, o.nazev
  FROM cis_okresu o
 ORDER BY o.nazev
