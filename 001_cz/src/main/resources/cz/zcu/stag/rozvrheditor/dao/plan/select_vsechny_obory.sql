-- Study fields valid in an academic year (1st and 2nd parameter: rok_platnosti)
SELECT o.oboridno, o.stpridno, o.cisoboru, o.cisspec, o.cz_nazev, o.platny_od, o.neplatny_od
  FROM obory o
 WHERE NVL(o.platny_od, '0000') <= ?
   AND (o.neplatny_od IS NULL OR o.neplatny_od > ?)
 ORDER BY o.cisoboru, o.cisspec
