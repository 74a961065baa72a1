-- Stores the study plan :stplidno (properties of SPEPlan)
UPDATE studijni_plany
   SET nazev_planu = :nazev,
       nazev_planu_en = :nazevEN,
       verze = :verze,
       etapa = :etapa,
       rok_platnosti = :rokPlatnosti,
       limit_crd = :limitKreditu,
       pocet_semestru = :pocetSemestru,
       vyuc_jazyk = :vyucovaciJazyk,
       brozura = :brozura,
       poradi_planu = :poradi,
       kreditne = DECODE(:kreditne, 1, 'A', 'N'),
       ects_zobrazit = DECODE(:zobrazitVects, 1, 'A', 'N'),
       specializace = DECODE(:specializace, 1, 'A', 'N'),
       pream_nazev = :preambuleNazev,
       poznamka = :poznamka,
       deadline = :deadline
 WHERE stplidno = :stplidno
