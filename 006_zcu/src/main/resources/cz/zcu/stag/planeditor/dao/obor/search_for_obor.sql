-- fields of study for the field search ('%' = anything); condition 0: only valid programmes,
-- condition 1: only fields valid in :rokPlatnosti (or now when it is not given)
SELECT o.oboridno AS oboridno,
       o.cisoboru AS cisoboru,
       o.cisspec AS cisspec,
       o.nazev AS cz_nazev,
       o.platny_od AS platny_od,
       o.neplatny_od AS neplatny_od,
       pr.fakulta AS fakulta_sp,
       pr.typ AS typ,
       pr.forma AS forma,
       pr.kod AS program_kod,
       pr.stand_delka AS stand_delka
  FROM obory o
  JOIN studijni_programy pr ON pr.stpridno = o.stpridno
 WHERE pr.fakulta LIKE NVL(:fakulta, '%')
   AND UPPER(pr.kod) LIKE UPPER(NVL(:kod, '%'))
   AND pr.typ LIKE NVL(:typ, '%')
   AND pr.forma LIKE NVL(:forma, '%')
   AND UPPER(o.cisoboru) LIKE UPPER(NVL(:cisloOboru, '%'))
   AND UPPER(NVL(o.cisspec, ' ')) LIKE UPPER(NVL(:cisloSpecializace, '%'))
   AND UPPER(o.nazev) LIKE UPPER(NVL(:nazevOboru, '%'))
--@IF(0)   AND pr.platny = 'A'
--@IF(1)   AND NVL(o.platny_od, '0000') <= NVL(NULLIF(:rokPlatnosti, '%'), TO_CHAR(SYSDATE, 'YYYY')) AND (o.neplatny_od IS NULL OR o.neplatny_od > NVL(NULLIF(:rokPlatnosti, '%'), TO_CHAR(SYSDATE, 'YYYY')))
 ORDER BY pr.kod, o.cisoboru, o.cisspec
