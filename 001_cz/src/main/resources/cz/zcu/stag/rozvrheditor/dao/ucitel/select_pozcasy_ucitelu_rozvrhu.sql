-- Time requirements of the teachers of events (:roakIdno) in an academic year (:rokPlatnosti)
SELECT u.ucitidno AS puvodni_ucitidno, pc.ucpcidno, pc.typ_omezeni, pc.ucitidno, pc.den, pc.tyden, pc.tyden_od, pc.tyden_do, pc.cas_od, pc.cas_do,
       pc.poznamka, pc.autorizovano, pc.akceptovano, pc.owner, pc.semestr, pc.rok_platnosti
  FROM ucitele u
  LEFT JOIN pozadovane_casy pc ON pc.ucitidno = u.ucitidno AND pc.rok_platnosti = :rokPlatnosti
 WHERE u.ucitidno IN (SELECT ra.ucitidno FROM rozvrhove_akce ra WHERE ra.roakidno IN (:roakIdno)
                      UNION
                      SELECT ua.ucitidno FROM ucitele_akci ua WHERE ua.roakidno IN (:roakIdno))
 ORDER BY u.ucitidno, pc.semestr, pc.den, pc.cas_od
