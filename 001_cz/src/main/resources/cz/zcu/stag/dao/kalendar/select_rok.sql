-- Academic year of today (e.g. '2026' for 2026/2027)
SELECT k.rok_platnosti
  FROM kalendar k
 WHERE k.datum = TRUNC(SYSDATE)
