select u.nazev as institution,
       u.stat as country,
       to_char(p.datum_od, 'DD.MM.YYYY') as date_from,
       to_char(p.datum_do, 'DD.MM.YYYY') as date_to
  from ects_prijezdy p
  join ects_skoly u on u.skolidno = 1
 where p.stpoidno = :p_stpoidno
   and p.datum_od <= (select t.datum_od from ects_prijezdy t where t.stpsidno = :p_stpsidno)
 order by p.datum_od
