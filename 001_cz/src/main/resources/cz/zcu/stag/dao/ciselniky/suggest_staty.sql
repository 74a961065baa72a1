-- States for the suggestion box: the name in the language of the 1st parameter beginning with the
-- 2nd (compared without diacritics)
SELECT statidno, stat, kod_iso
  FROM (SELECT s.statidno, DECODE(LOWER(l.jazyk), 'en', NVL(s.stat_en, s.stat), s.stat) AS stat, s.kod_iso
          FROM cis_statu s
         CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS jazyk FROM dual) l)
 WHERE FN_CS_TO_UPPER_ASC(stat) LIKE FN_CS_TO_UPPER_ASC(?) || '%'
 ORDER BY stat
