-- The teaching hours of the subject :prac_zkr/:zkr_predm/:rok_varianty (lectures, tutorials, seminars)
SELECT 'přednáška' AS type_cz, 'lecture' AS type_en, NVL(p.jednotek_pr, 0) * NVL(p.poc_tydnu, 14) AS hoursNumber
  FROM predmety p WHERE p.prac_zkr = :prac_zkr AND p.zkr_predm = :zkr_predm AND p.rok_varianty = :rok_varianty AND NVL(p.jednotek_pr, 0) > 0
UNION ALL
SELECT 'cvičení', 'tutorial', NVL(p.jednotek_cv, 0) * NVL(p.poc_tydnu, 14)
  FROM predmety p WHERE p.prac_zkr = :prac_zkr AND p.zkr_predm = :zkr_predm AND p.rok_varianty = :rok_varianty AND NVL(p.jednotek_cv, 0) > 0
UNION ALL
SELECT 'seminář', 'seminar', NVL(p.jednotek_sem, 0) * NVL(p.poc_tydnu, 14)
  FROM predmety p WHERE p.prac_zkr = :prac_zkr AND p.zkr_predm = :zkr_predm AND p.rok_varianty = :rok_varianty AND NVL(p.jednotek_sem, 0) > 0
