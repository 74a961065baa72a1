-- Code list OBEC (municipalities) for the search index, with their district
SELECT TO_CHAR(o.obecidno) AS "KEY", o.nazev || ' (' || k.nazev || ')' AS valuecs, o.nazev || ' (' || k.nazev || ')' AS valueen,
       'A' AS platnost, 999 AS poradi, TO_CHAR(o.okresidno) AS okresidno
  FROM cis_obci o
  JOIN cis_okresu k ON k.okresidno = o.okresidno
 ORDER BY o.nazev
