-- all items of all code lists, ordered by domain (CiselnikManagerImpl groups consecutive rows)
SELECT c.domena AS domena,
       c.klic AS klic,
       c.hodnota AS hodnota,
       c.zkratka AS zkratka,
       c.pom_hodnota AS pom_hodnota,
       c.poradi AS poradi
  FROM ciselnik c
 ORDER BY c.domena, c.poradi, c.klic
