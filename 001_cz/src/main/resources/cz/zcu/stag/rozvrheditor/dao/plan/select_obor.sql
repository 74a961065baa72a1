-- One study field (parameter: oboridno)
SELECT o.oboridno, o.stpridno, o.cisoboru, o.cisspec, o.cz_nazev, o.platny_od, o.neplatny_od
  FROM obory o
 WHERE o.oboridno = ?
