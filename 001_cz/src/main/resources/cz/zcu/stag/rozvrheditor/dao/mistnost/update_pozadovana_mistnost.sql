UPDATE pozadovane_mistnosti
   SET semestr = :semestrDB,
       typ_akce = :typAkceDB,
       lokalita = :lokalita,
       typ_mist = :typUcebny,
       zkr_budovy = :zkrBudovy,
       cislo_mist = :cisloMistnosti,
       poznamka = :poznamka,
       autorizovano = :autorizovano,
       akceptovano = :akceptovano
 WHERE dmraidno = :dmraIdno
