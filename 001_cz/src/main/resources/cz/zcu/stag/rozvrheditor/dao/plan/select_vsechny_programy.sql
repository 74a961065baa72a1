-- All study programmes
SELECT sp.stpridno, sp.cz_nazev, sp.fakulta_sp, sp.typ, sp.forma, sp.kodsp_i, sp.stand_delka, sp.vykazovan, sp.platny_od, sp.neplatny_od
  FROM studijni_programy sp
 ORDER BY sp.fakulta_sp, sp.kodsp_i
