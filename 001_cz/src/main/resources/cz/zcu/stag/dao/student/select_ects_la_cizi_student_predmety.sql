select k.zkr_predm as course_unit_code,
       k.nazev as course_title,
       k.semestr as semester,
       k.kredity as course_ECTS_credit
  from ects_prijezdy_predmety k
 where k.stpsidno = :p_stpsidno
   and k.puvodni = :p_puvodni
 order by k.semestr, k.zkr_predm
