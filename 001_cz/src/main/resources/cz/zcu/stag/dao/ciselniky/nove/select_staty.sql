-- Code list STAT (states) for the search index: key, Czech and English name, ISO codes
SELECT TO_CHAR(s.statidno) AS "KEY", s.stat AS valuecs, NVL(s.stat_en, s.stat) AS valueen, 'A' AS platnost,
       DECODE(s.kod_iso, 'CZ', 1, 'SK', 2, 999) AS poradi,
       s.kod_iso AS zkratka, s.kod_iso AS zkratka3, 'N' AS vizum, DECODE(s.kod_iso, 'CZ', 'A', 'SK', 'A', 'N') AS obvykly
  FROM cis_statu s
 ORDER BY s.stat
