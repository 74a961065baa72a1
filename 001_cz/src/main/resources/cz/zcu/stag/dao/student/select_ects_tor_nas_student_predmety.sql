select k.kod as course_unit_code,
       k.nazev as course_title,
       k.semestr as semester,
       k.znamka as local_grade,
       k.ects_znamka as ects_grade,
       k.kredity as course_ECTS_credit,
       k.splneno as splneny_predmet
  from ects_vyjezdy_predmety k
 where k.stvyidno = ?
   and exists (select 1 from ects_vyjezdy v where v.stvyidno = ?)
 order by k.semestr, k.kod
