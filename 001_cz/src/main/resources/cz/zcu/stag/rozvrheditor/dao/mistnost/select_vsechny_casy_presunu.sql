-- Minutes needed to get from one locality to another
SELECT cp.lokalita1, cp.lokalita2, cp.cas_presunu
  FROM casy_presunu cp
