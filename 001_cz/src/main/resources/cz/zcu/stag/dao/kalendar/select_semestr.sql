-- Semester (ZS/LS) of today: the first letter of today's period type in the calendar (Z winter, L summer)
SELECT DECODE(SUBSTR(k.typ_rozvrh_dne, 1, 1), 'Z', 'ZS', 'LS') AS semestr
  FROM kalendar k
 WHERE k.datum = TRUNC(SYSDATE)
