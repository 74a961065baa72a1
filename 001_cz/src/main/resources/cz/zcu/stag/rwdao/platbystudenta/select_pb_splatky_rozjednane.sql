-- The gateway instalments in progress: document type PB-..., not paired with their claim yet
SELECT sp.splatka_idno, sp.date_of_insert, sp.castka, sp.castka_vyrovnano, sp.doklad_cislo, sp.rok_platnosti,
       sp.znamenko, sp.spec_symbol, sp.var_symbol, sp.konst_symbol, sp.typ_dokladu, sp.poznamka
  FROM pz_splatky sp
 WHERE sp.typ_dokladu LIKE 'PB-%'
   AND NOT EXISTS (SELECT 1 FROM pz_parovani pa WHERE pa.splatka_idno = sp.splatka_idno)
 ORDER BY sp.splatka_idno
