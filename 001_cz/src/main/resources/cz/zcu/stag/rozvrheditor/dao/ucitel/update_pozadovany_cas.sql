UPDATE pozadovane_casy
   SET typ_omezeni = :typOmezeniStr,
       den = :denZkratka,
       tyden = :tyden,
       tyden_od = :tydenOd,
       tyden_do = :tydenDo,
       cas_od = :casOd,
       cas_do = :casDo,
       poznamka = :poznamka,
       autorizovano = :autorizovano,
       akceptovano = :akceptovano
 WHERE ucpcidno = :ucpcIdno
