INSERT INTO pozadovane_mistnosti (dmraidno, prac_zkr, zkr_predm, rok_platnosti, semestr, roakidno, typ_akce, lokalita, typ_mist,
       zkr_budovy, cislo_mist, poznamka, autorizovano, akceptovano, owner)
VALUES (dmra_seq.NEXTVAL, :pracZkr, :zkrPredm, :rokPlatnosti, :semestrDB, :roakIdno, :typAkceDB, :lokalita, :typUcebny,
       :zkrBudovy, :cisloMistnosti, :poznamka, :autorizovano, :akceptovano, UPPER(:ownerPozadavku))
