select k.kod as course_unit_code,
       k.nazev as course_title,
       k.semestr as semester,
       k.kredity as course_ECTS_credit
  from ects_vyjezdy_predmety k
 where k.stvyidno = :p_stvyidno
   and k.puvodni = :p_puvodni
 order by k.semestr, k.kod
