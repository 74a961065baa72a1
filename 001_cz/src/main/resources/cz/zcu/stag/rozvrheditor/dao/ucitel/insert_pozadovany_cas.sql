INSERT INTO pozadovane_casy (ucpcidno, ucitidno, rok_platnosti, semestr, typ_omezeni, den, tyden, tyden_od, tyden_do,
       cas_od, cas_do, poznamka, autorizovano, akceptovano, owner)
VALUES (:ucpcIdno, :ucitIdno, :rokPlatnosti, :semestr, :typOmezeniStr, :denZkratka, :tyden, :tydenOd, :tydenDo,
       :casOd, :casDo, :poznamka, :autorizovano, :akceptovano, UPPER(:ownerPozadavku))
