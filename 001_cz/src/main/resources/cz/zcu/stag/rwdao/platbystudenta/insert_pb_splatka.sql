-- A new gateway instalment (its id from the sequence, returned as the generated key splatka_idno)
INSERT INTO pz_splatky (splatka_idno, date_of_insert, castka, castka_vyrovnano, doklad_cislo, rok_platnosti,
       znamenko, spec_symbol, var_symbol, konst_symbol, typ_dokladu, poznamka)
VALUES (pz_splatky_seq.NEXTVAL, SYSDATE, :castka, :castkaVyrovnano, :dokladCislo, :rokPlatnosti,
       :znamenko, :specSymbol, :varSymbol, :konstSymbol, :typDokladu, :poznamka)
