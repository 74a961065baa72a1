-- The time series (časové řady) with their names (code list CASOVA_RADA) in the language of the
-- 1st parameter
SELECT r.kod,
       NVL((SELECT DECODE(LOWER(l.jazyk), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota)
              FROM ciselnik c WHERE c.domena = 'CASOVA_RADA' AND c.klic = r.kod), r.kod) AS nazev
  FROM (SELECT DISTINCT kod FROM casove_rady) r
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS jazyk FROM dual) l
 ORDER BY r.kod
