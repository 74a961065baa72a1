-- Years of study (faculty, type, form, year) that the plans of the year (:rokPlatnosti) recommend subjects
-- for, by faculty (:fakulta), type (:typ), form (:forma), plan version (:verzePlanu); block 0: only valid
-- programmes
SELECT DISTINCT sp.fakulta_sp, sp.typ, sp.forma, pp.doporroc AS rocnik
  FROM predmety_planu pp
  JOIN studijni_plany pl ON pl.stplidno = pp.stplidno
  JOIN obory o ON o.oboridno = pl.oboridno
  JOIN studijni_programy sp ON sp.stpridno = o.stpridno
 WHERE pl.rok_platnosti = :rokPlatnosti
   AND pp.doporroc IS NOT NULL
   AND pl.verze LIKE NVL(:verzePlanu, '%')
   AND sp.fakulta_sp LIKE NVL(UPPER(:fakulta), '%')
   AND sp.typ LIKE NVL(:typ, '%')
   AND sp.forma LIKE NVL(:forma, '%')
/*@IF(0)
   AND (sp.neplatny_od IS NULL OR sp.neplatny_od > :rokPlatnosti)
*/
 ORDER BY sp.fakulta_sp, sp.typ, sp.forma, rocnik
