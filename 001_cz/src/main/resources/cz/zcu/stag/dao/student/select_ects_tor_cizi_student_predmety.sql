select v.zkr_predm as course_unit_code,
       v.nazev as course_title,
       v.semestr as semester,
       v.znamka as local_grade,
       v.ects_znamka as ects_grade,
       v.kredity as course_ECTS_credit,
       v.splneno as splneny_predmet
  from ects_vysledky v
 where v.os_cislo = ?
   and exists (select 1 from ects_prijezdy p where p.os_cislo = ?)
 order by v.semestr, v.zkr_predm
