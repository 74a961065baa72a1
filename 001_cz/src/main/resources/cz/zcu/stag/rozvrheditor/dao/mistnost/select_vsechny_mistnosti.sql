-- All rooms
SELECT m.zkr_budovy, m.cislo_mist, m.kapacita, m.poznamka, m.prac_zkr, m.spol_fond, m.typ,
       m.v_provozu_od, m.v_provozu_do, m.inventar
  FROM mistnosti m
 ORDER BY m.zkr_budovy, m.cislo_mist
