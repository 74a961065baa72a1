-- Schools (universities) of the state given (1st parameter: statidno)
SELECT sk.skolaidno, sk.nazev, sk.nazev_en, sk.mesto
  FROM skoly sk
 WHERE sk.statidno = ?
 ORDER BY sk.nazev
