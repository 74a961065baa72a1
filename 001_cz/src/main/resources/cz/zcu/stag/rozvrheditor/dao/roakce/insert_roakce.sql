INSERT INTO rozvrhove_akce (roakidno, prac_zkr, zkr_predm, rok_varianty, rok_platnosti, semestr,
       casova_rada, den, hod_vyuc_od, hod_vyuc_do, hod_od, hod_do, skut_hod_od, skut_hod_do, pocet_vyuc_hodin,
       tyden, tyden_od, tyden_do, zkr_budovy, cislo_mist, je_nadrazena, ma_nadrazenou, plan,
       kontakt, poznamka, url, vyuc_jazyk, platnost, typakce, ucitidno, podil_na_vyuce, owner, datum_zmeny)
VALUES (:roakIdno, :pracZkr, :zkrPredm, :rokVarianty, :rokPlatnosti, :semestr,
       :casovaRadaKod, :den, :hodVyucOd, :hodVyucDo, :hodOd, :hodDo, :skutHodOd, :skutHodDo, :pocetVyucovacichHodinAkce,
       :tyden, :tydenOd, :tydenDo, :zkrBudovy, :cisloMistnosti, :jeNadrazena, :maNadrazenou, :plan,
       :kontakt, :poznamka, :url, :vyucJazyk, :platnost, :typAkce, :ucitIdno, :podilNaVyuce, UPPER(:ownerUserName), SYSDATE)
