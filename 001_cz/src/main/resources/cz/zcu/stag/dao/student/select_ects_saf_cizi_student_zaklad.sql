select s.prijmeni || ', ' || s.jmeno as student_name,
       to_char(s.datum_narozeni, 'DD.MM.YYYY') as date_of_birth,
       s.statni_prislusnost as nationality,
       d.nazev || ' (' || d.erasmus_kod || '), ' || d.stat as sending_institution,
       u.nazev || ' (' || u.erasmus_kod || '), ' || u.stat as receiving_institution,
       p.akad_rok as academic_year,
       s.obor as field_of_study,
       s.adresa as address,
       s.email
  from ects_prijezdy p
  join ects_studenti s on s.os_cislo = p.os_cislo
  join ects_skoly d on d.skolidno = p.skolidno
  join ects_skoly u on u.skolidno = 1
 where p.stpsidno = :p_stpsidno
