-- All code-list items, grouped by domain (the manager relies on the order by domena)
SELECT c.domena, c.klic, c.hodnota, c.zkratka, c.pom_hodnota, c.poradi
  FROM ciselnik c
 ORDER BY c.domena, c.poradi, c.klic
