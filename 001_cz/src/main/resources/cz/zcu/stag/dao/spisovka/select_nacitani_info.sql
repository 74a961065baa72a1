-- How many case files wait to be loaded before :klic, and the average loading time of one
SELECT (SELECT COUNT(*) FROM spis_obsah_spisu o
         WHERE o.pozadavek_na_nacteni IS NOT NULL
           AND o.pozadavek_na_nacteni < NVL(s.pozadavek_na_nacteni, SYSDATE)) AS jobu_predemnou,
       (SELECT NVL(ROUND(AVG(o.doba_nacteni_ms)), 0) FROM spis_obsah_spisu o) AS avg_doba_nacteni_jednoho_ms
  FROM spis_obsah_spisu s
 WHERE s.klic = :klic
