-- Bounds of the academic years in the calendar: rok1 the year ('2026'), rok2 the year in full
-- ('2026/2027'), zacatek its first and konec its last day; condition 0: only the year given (1st parameter)
SELECT k.rok_platnosti AS rok1,
       k.rok_platnosti || '/' || TO_CHAR(CAST(k.rok_platnosti AS NUMBER) + 1) AS rok2,
       MIN(k.datum) AS zacatek,
       MAX(k.datum) AS konec
  FROM kalendar k
--@IF(0) WHERE k.rok_platnosti = ?
 GROUP BY k.rok_platnosti
 ORDER BY k.rok_platnosti
