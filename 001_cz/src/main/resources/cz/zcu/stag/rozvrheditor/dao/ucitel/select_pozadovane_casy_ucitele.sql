-- Time requirements of a teacher in an academic year (1st parameter: rok_platnosti, 2nd: ucitidno)
SELECT pc.ucpcidno, pc.typ_omezeni, pc.ucitidno, pc.den, pc.tyden, pc.tyden_od, pc.tyden_do, pc.cas_od, pc.cas_do,
       pc.poznamka, pc.autorizovano, pc.akceptovano, pc.owner, pc.semestr, pc.rok_platnosti
  FROM pozadovane_casy pc
 WHERE pc.rok_platnosti = ?
   AND pc.ucitidno = ?
 ORDER BY pc.semestr, pc.den, pc.cas_od
