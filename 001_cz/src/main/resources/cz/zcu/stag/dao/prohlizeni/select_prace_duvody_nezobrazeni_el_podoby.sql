-- Why the electronic form of a qualification thesis (1st parameter: adipidno) is not shown
SELECT kp.adipidno, kp.odlozene_zverejneni, kp.duvod_nezobrazeni
  FROM kvalifikacni_prace kp
 WHERE TO_CHAR(kp.adipidno) = ?
   AND (kp.duvod_nezobrazeni IS NOT NULL OR kp.odlozene_zverejneni = 'A')
