-- Fields of study of secondary schools
SELECT o.kod, o.nazev
  FROM obory_ss o
 ORDER BY o.kod
