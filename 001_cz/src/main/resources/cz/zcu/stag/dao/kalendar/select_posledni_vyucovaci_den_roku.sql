-- Last teaching day (period type xV) of today's academic year
SELECT MAX(k.datum)
  FROM kalendar k
 WHERE k.rok_platnosti = (SELECT d.rok_platnosti FROM kalendar d WHERE d.datum = TRUNC(SYSDATE))
   AND SUBSTR(k.typ_rozvrh_dne, 2, 1) = 'V'
