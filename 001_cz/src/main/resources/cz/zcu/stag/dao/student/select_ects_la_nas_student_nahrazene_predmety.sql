select n.zkr_predm as course_unit_code,
       n.nazev as course_title,
       n.semestr as semester,
       n.kredity as course_ECTS_credit
  from ects_vyjezdy_nahrazene n
 where n.stvyidno = :p_stvyidno
   and n.puvodni = :p_puvodni
 order by n.semestr, n.zkr_predm
