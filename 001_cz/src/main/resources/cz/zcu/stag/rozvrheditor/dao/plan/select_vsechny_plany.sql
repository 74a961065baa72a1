-- Study plans of an academic year (parameter: rok_platnosti)
SELECT pl.stplidno, pl.oboridno, pl.nazevplanu, pl.verze
  FROM studijni_plany pl
 WHERE pl.rok_platnosti = ?
 ORDER BY pl.nazevplanu, pl.verze
