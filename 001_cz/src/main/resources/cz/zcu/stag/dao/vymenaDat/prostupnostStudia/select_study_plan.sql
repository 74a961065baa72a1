-- The study plans of the field :oboridno in the years the study :osCislo went through
SELECT p.nazevplanu AS name_cz,
       p.nazevplanu AS name_en,
       'ano' AS creditBasedStudyPlan_cz,
       'yes' AS creditBasedStudyPlan_en,
       p.verze AS versionSPl,
       NULL AS language_cz,
       NULL AS language_en
  FROM studijni_plany p
 WHERE p.oboridno = :oboridno
   AND p.rok_platnosti IN (SELECT r.rok_platnosti FROM studenti_v_roce r WHERE r.os_cislo = :osCislo)
 ORDER BY p.rok_platnosti
