-- The gateway's id of the payment (doklad_cislo) and its address (poznamka) on the instalment :splatkaIdno
UPDATE pz_splatky
   SET castka = :castka, castka_vyrovnano = :castkaVyrovnano, doklad_cislo = :dokladCislo, poznamka = :poznamka
 WHERE splatka_idno = :splatkaIdno
