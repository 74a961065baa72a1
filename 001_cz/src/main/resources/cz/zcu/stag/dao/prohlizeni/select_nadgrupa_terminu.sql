-- The group of exam terms the term given (1st parameter: termidno) belongs to, with the number of
-- terms in it (the term itself as its own group when it is in none)
SELECT NVL(g.nateidno, te.termidno) AS nateidno, g.nazev,
       (SELECT COUNT(*) FROM terminy_skupiny x WHERE x.nateidno = g.nateidno) AS pocet_terminu
  FROM terminy te
  LEFT JOIN terminy_skupiny g ON g.termidno = te.termidno
 WHERE te.termidno = ?
