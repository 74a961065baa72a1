-- Code list OBOR_SS_VAZBA_SS (fields of study taught at a secondary school, OBORY_SS_SKOLY v); attributes
-- IZO (of the school, filtered on v) and CIS_OBORU; the link's validity PLATNOST_OD / PLATNOST_DO
SELECT c.kod AS "KEY", c.kod || ' ' || c.nazev AS valuecs, c.kod || ' ' || c.nazev AS valueen, 'A' AS platnost, 999 AS poradi,
       v.izo, c.kod AS cis_oboru, v.platnost_od, v.platnost_do
  FROM obory_ss c
  JOIN obory_ss_skoly v ON v.kod_oboru = c.kod
 WHERE 1 = 1
--KEY_CONDITION_START: AND c.kod = :KEY
