select s.prijmeni || ', ' || s.jmeno as student_name,
       to_char(s.datum_narozeni, 'DD.MM.YYYY') as date_of_birth,
       s.statni_prislusnost as nationality,
       d.nazev || ' (' || d.erasmus_kod || '), ' || d.stat as sending_institution,
       u.nazev || ' (' || u.erasmus_kod || '), ' || u.stat as receiving_institution,
       p.akad_rok as academic_year,
       s.obor as field_of_study,
       to_char(p.datum_od, 'DD.MM.YYYY') || ' - ' || to_char(p.datum_do, 'DD.MM.YYYY') as study_period,
       s.email
  from ects_studenti s
  join ects_prijezdy p on p.os_cislo = s.os_cislo
  join ects_skoly d on d.skolidno = p.skolidno
  join ects_skoly u on u.skolidno = 1
 where s.os_cislo = :p_os_cislo
 order by p.datum_od desc
