-- States, the name in the language of the 1st parameter
SELECT s.statidno, DECODE(LOWER(l.jazyk), 'en', NVL(s.stat_en, s.stat), s.stat) AS stat, s.kod_iso
  FROM cis_statu s
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS jazyk FROM dual) l
 ORDER BY 2
