-- Code list OBOR_SS (fields of study of secondary schools) for the search index
SELECT o.kod AS "KEY", o.kod || ' ' || o.nazev AS valuecs, o.kod || ' ' || o.nazev AS valueen, 'A' AS platnost, 999 AS poradi
  FROM obory_ss o
 ORDER BY o.kod
