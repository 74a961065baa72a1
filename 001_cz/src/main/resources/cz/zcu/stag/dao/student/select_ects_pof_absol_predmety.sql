select k.vypridno as pk_klic_jz,
       n.vynaidno as fk_klic_nahraz_predm,
       n.zkr_predm || ' ' || n.nazev as nahrazovany_predmet,
       k.kod as course_unit_code,
       k.nazev as course_title,
       k.kredity as course_ECTS_credit,
       k.ects_znamka as ects_grade,
       k.znamka as local_grade
  from ects_vyjezdy_predmety k
  left join ects_vyjezdy_nahrazene n on n.vypridno = k.vypridno
 where k.stvyidno = :p_stvyidno
   and k.splneno = 1
 order by k.vypridno, n.vynaidno
