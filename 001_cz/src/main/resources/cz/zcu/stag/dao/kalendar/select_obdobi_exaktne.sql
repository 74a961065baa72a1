-- Academic year (rok) and semester (semestr ZS/LS) of today, exactly as the calendar gives them
SELECT k.rok_platnosti AS rok,
       DECODE(SUBSTR(k.typ_rozvrh_dne, 1, 1), 'Z', 'ZS', 'LS') AS semestr
  FROM kalendar k
 WHERE k.datum = TRUNC(SYSDATE)
