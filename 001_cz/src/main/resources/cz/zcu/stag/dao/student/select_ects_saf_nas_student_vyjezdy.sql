select d.nazev as institution,
       d.stat as country,
       to_char(v.datum_od, 'DD.MM.YYYY') as date_from,
       to_char(v.datum_do, 'DD.MM.YYYY') as date_to
  from ects_vyjezdy v
  join ects_skoly d on d.skolidno = v.skolidno
 where v.os_cislo = :p_os_cislo
   and v.datum_od <= (select t.datum_od from ects_vyjezdy t where t.stvyidno = :p_stvyidno)
 order by v.datum_od
