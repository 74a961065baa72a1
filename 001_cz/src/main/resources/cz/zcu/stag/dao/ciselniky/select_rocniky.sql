-- The years of study (code list ROCNIK)
SELECT CAST(c.klic AS NUMBER) AS rocnik, c.hodnota AS nazev
  FROM ciselnik c
 WHERE c.domena = 'ROCNIK'
 ORDER BY c.poradi, c.klic
