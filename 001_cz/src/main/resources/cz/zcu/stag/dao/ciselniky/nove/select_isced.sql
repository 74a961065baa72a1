-- Code list ISCED (codes of the fields of education, CIS_ISCED); attribute VERZE (the classification's version)
SELECT c.kod AS "KEY", c.kod || ' ' || c.nazev AS valuecs, c.kod || ' ' || NVL(c.nazev_en, c.nazev) AS valueen,
       'A' AS platnost, NVL(c.poradi, 999) AS poradi, c.verze
  FROM cis_isced c
