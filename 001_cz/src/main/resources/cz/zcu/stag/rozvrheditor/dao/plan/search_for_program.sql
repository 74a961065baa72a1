-- Study programmes by faculty (:fakulta), type (:typ), form (:forma), code (:kod); block 0: only
-- programmes valid in the year (:rokPlatnosti)
SELECT sp.stpridno, sp.cz_nazev, sp.fakulta_sp, sp.typ, sp.forma, sp.kodsp_i, sp.stand_delka, sp.vykazovan, sp.platny_od, sp.neplatny_od
  FROM studijni_programy sp
 WHERE 1 = 1
   AND sp.fakulta_sp LIKE NVL(UPPER(:fakulta), '%')
   AND sp.typ LIKE NVL(:typ, '%')
   AND sp.forma LIKE NVL(:forma, '%')
   AND UPPER(sp.kodsp_i) LIKE NVL(UPPER(:kod), '%')
/*@IF(0)
   AND NVL(sp.platny_od, '0000') <= :rokPlatnosti
   AND (sp.neplatny_od IS NULL OR sp.neplatny_od > :rokPlatnosti)
*/
 ORDER BY sp.fakulta_sp, sp.kodsp_i
