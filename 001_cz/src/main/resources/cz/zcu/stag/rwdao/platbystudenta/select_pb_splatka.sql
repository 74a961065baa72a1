-- One instalment (splátka) :1
SELECT sp.splatka_idno, sp.date_of_insert, sp.castka, sp.castka_vyrovnano, sp.doklad_cislo, sp.rok_platnosti,
       sp.znamenko, sp.spec_symbol, sp.var_symbol, sp.konst_symbol, sp.typ_dokladu, sp.poznamka
  FROM pz_splatky sp
 WHERE sp.splatka_idno = ?
