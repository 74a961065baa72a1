select s.prijmeni || ', ' || s.jmeno as student_name,
       to_char(s.datum_narozeni, 'DD.MM.YYYY') as date_of_birth,
       s.statni_prislusnost as nationality,
       u.nazev || ' (' || u.erasmus_kod || '), ' || u.stat as sending_institution,
       d.nazev || ' (' || d.erasmus_kod || '), ' || d.stat as receiving_institution,
       v.akad_rok as academic_year,
       s.obor as field_of_study,
       s.adresa as address,
       s.email
  from ects_vyjezdy v
  join ects_studenti s on s.os_cislo = v.os_cislo
  join ects_skoly d on d.skolidno = v.skolidno
  join ects_skoly u on u.skolidno = 1
 where v.os_cislo = :p_os_cislo
   and v.stvyidno = :p_stvyidno
