-- All states (stavy) of the records whose course the transitions of states govern
SELECT s.zastidno, s.nazev, s.nazev_en, s.popis
  FROM stavy s
 ORDER BY s.zastidno
