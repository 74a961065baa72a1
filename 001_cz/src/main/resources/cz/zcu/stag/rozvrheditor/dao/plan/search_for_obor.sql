-- Study fields by the programme criteria (:fakulta, :typ, :forma, :kod) and name (:nazevOboru), number
-- (:cisloOboru), specialisation (:cisloSpecializace); block 0: only valid programmes, 1: only valid fields
SELECT o.oboridno, o.stpridno, o.cisoboru, o.cisspec, o.cz_nazev, o.platny_od, o.neplatny_od
  FROM obory o
  JOIN studijni_programy sp ON sp.stpridno = o.stpridno
 WHERE 1 = 1
   AND sp.fakulta_sp LIKE NVL(UPPER(:fakulta), '%')
   AND sp.typ LIKE NVL(:typ, '%')
   AND sp.forma LIKE NVL(:forma, '%')
   AND UPPER(sp.kodsp_i) LIKE NVL(UPPER(:kod), '%')
   AND UPPER(o.cz_nazev) LIKE '%' || NVL(UPPER(:nazevOboru), '%') || '%'
   AND UPPER(o.cisoboru) LIKE NVL(UPPER(:cisloOboru), '%')
   AND o.cisspec LIKE NVL(:cisloSpecializace, '%')
/*@IF(0)
   AND NVL(sp.platny_od, '0000') <= :rokPlatnosti
   AND (sp.neplatny_od IS NULL OR sp.neplatny_od > :rokPlatnosti)
*/
/*@IF(1)
   AND NVL(o.platny_od, '0000') <= :rokPlatnosti
   AND (o.neplatny_od IS NULL OR o.neplatny_od > :rokPlatnosti)
*/
 ORDER BY o.cisoboru, o.cisspec
