-- Fields of study found by the search form (OborSearchPage): faculty, year of validity, form and type
-- of the programme and the field's number as LIKE filters (% = any); conditional parts: 0 only valid
-- programmes, 1 only valid fields (in the year :rokPlatnosti, or now when it is %)
SELECT o.oboridno, o.cisoboru AS cislo_oboru, o.cisspec, o.cz_nazev AS nazev, sp.fakulta_sp AS fakulta,
       sp.kodsp_i AS kod_programu, sp.cz_nazev AS nazev_programu, sp.typ, sp.forma, o.platny_od, o.neplatny_od
  FROM obory o
  JOIN studijni_programy sp ON sp.stpridno = o.stpridno
 WHERE sp.fakulta_sp LIKE :fakulta
   AND sp.forma LIKE :forma
   AND sp.typ LIKE :typ
   AND o.cisoboru LIKE :cisloOboru
--@IF(0)   AND (:rokPlatnosti = '%' OR ((sp.platny_od IS NULL OR sp.platny_od <= :rokPlatnosti)
--@IF(0)        AND (sp.neplatny_od IS NULL OR sp.neplatny_od > :rokPlatnosti)))
--@IF(1)   AND (:rokPlatnosti = '%' OR ((o.platny_od IS NULL OR o.platny_od <= :rokPlatnosti)
--@IF(1)        AND (o.neplatny_od IS NULL OR o.neplatny_od > :rokPlatnosti)))
 ORDER BY sp.fakulta_sp, o.cisoboru
