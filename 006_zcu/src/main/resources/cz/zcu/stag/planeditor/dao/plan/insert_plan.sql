-- A new study plan (properties of SPEPlan; STPLIDNO from the sequence, returned as the key)
INSERT INTO studijni_plany (stplidno, oboridno, nazev_planu, nazev_planu_en, verze, etapa, rok_platnosti,
                            limit_crd, pocet_semestru, vyuc_jazyk, brozura, poradi_planu, kreditne,
                            ects_zobrazit, specializace, pream_nazev, poznamka, deadline)
VALUES (SEQ_STPLIDNO.NEXTVAL, :oborIdno, :nazev, :nazevEN, :verze, :etapa, :rokPlatnosti,
        :limitKreditu, :pocetSemestru, :vyucovaciJazyk, :brozura, :poradi, DECODE(:kreditne, 1, 'A', 'N'),
        DECODE(:zobrazitVects, 1, 'A', 'N'), DECODE(:specializace, 1, 'A', 'N'), :preambuleNazev, :poznamka, :deadline)
