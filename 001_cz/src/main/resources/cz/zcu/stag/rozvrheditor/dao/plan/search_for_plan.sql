-- Study plans of the year (:rokPlatnosti) by the programme and field criteria and plan version
-- (:verzePlanu); block 0: only valid fields
SELECT pl.stplidno, pl.oboridno, pl.nazevplanu, pl.verze
  FROM studijni_plany pl
  JOIN obory o ON o.oboridno = pl.oboridno
  JOIN studijni_programy sp ON sp.stpridno = o.stpridno
 WHERE pl.rok_platnosti = :rokPlatnosti
   AND pl.verze LIKE NVL(:verzePlanu, '%')
   AND sp.fakulta_sp LIKE NVL(UPPER(:fakulta), '%')
   AND sp.typ LIKE NVL(:typ, '%')
   AND sp.forma LIKE NVL(:forma, '%')
   AND UPPER(sp.kodsp_i) LIKE NVL(UPPER(:kod), '%')
   AND UPPER(o.cz_nazev) LIKE '%' || NVL(UPPER(:nazevOboru), '%') || '%'
   AND UPPER(o.cisoboru) LIKE NVL(UPPER(:cisloOboru), '%')
   AND o.cisspec LIKE NVL(:cisloSpecializace, '%')
/*@IF(0)
   AND NVL(o.platny_od, '0000') <= :rokPlatnosti
   AND (o.neplatny_od IS NULL OR o.neplatny_od > :rokPlatnosti)
*/
 ORDER BY pl.nazevplanu, pl.verze
