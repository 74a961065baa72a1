-- Items (polozkyVystupu = 'A') and/or parameters (parametryVystupu = 'A') of the report :vystupy
-- (NULL all reports); vystup_parametr_sestavy tells which of the two a row is (POLOZKA, PARAMETR);
-- condition 0 (both asked for): the items first, then the parameters
SELECT s.pouzivana_zkratka,
       s.nazev,
       s.popis,
       s.druh AS vystup_parametr_sestavy
  FROM parametry_sestav s
 WHERE s.vystup = NVL(:vystupy, s.vystup)
   AND ((:polozkyVystupu = 'A' AND s.druh = 'POLOZKA')
        OR (:parametryVystupu = 'A' AND s.druh = 'PARAMETR'))
 ORDER BY
--@IF(0)       DECODE(s.druh, 'POLOZKA', 1, 2),
       s.vystup, s.pouzivana_zkratka
