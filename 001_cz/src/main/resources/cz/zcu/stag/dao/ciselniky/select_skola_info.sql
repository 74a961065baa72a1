-- A school (1st parameter: skolaidno) with its state
SELECT sk.skolaidno, sk.nazev, sk.nazev_en, sk.mesto, sk.adresa, sk.statidno, s.stat, s.stat_en
  FROM skoly sk
  JOIN cis_statu s ON s.statidno = sk.statidno
 WHERE sk.skolaidno = ?
