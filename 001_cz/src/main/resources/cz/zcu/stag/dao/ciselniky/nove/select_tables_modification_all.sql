-- The last change of each of the code lists :ciselnikNames (the indexed ones), from the watched changes
SELECT z.ciselnik, MAX(z.posledni_zmena) AS posledni_zmena
  FROM ciselniky_zmeny z
 WHERE z.ciselnik IN (:ciselnikNames)
 GROUP BY z.ciselnik
