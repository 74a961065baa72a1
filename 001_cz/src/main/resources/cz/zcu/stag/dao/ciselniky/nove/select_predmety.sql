-- Subjects of a department (PredmetSearchPage) in the variant year :rok; conditional part 0: only those of
-- the department :pracoviste
SELECT p.prac_zkr || '/' || p.zkr_predm AS "KEY", p.prac_zkr || '/' || p.zkr_predm || ' ' || p.cz_nazev AS valuecs,
       p.prac_zkr || '/' || p.zkr_predm || ' ' || NVL(p.an_nazev, p.cz_nazev) AS valueen
  FROM predmety p
 WHERE p.rok_varianty = :rok
--@IF(0)   AND p.prac_zkr = :pracoviste
 ORDER BY p.prac_zkr, p.zkr_predm
