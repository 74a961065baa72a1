-- Subjects the teacher :ucitidno teaches or guarantees (variants of the academic year :rok) with the
-- teacher's part in them, the name in the language :lang; condition 0: with teaching in the year
-- (:ma_vyuku A) or without (N)
SELECT p.prac_zkr, p.zkr_predm, p.rok_varianty,
       DECODE(LOWER(:lang), 'en', NVL(p.an_nazev, p.cz_nazev), p.cz_nazev) AS nazev,
       p.crd AS kredity, up.garant, up.prednasejici, up.cvicici, up.seminarici, p.vyuka_zs, p.vyuka_ls
  FROM ucitele_predmetu up
  JOIN predmety p ON p.prac_zkr = up.prac_zkr AND p.zkr_predm = up.zkr_predm AND p.rok_varianty = up.rok_varianty
 WHERE up.ucitidno = :ucitidno
   AND up.rok_varianty = :rok
--@IF(0)   AND DECODE(p.vyuka_zs || p.vyuka_ls, 'NN', 'N', 'A') LIKE :ma_vyuku
 ORDER BY p.prac_zkr, p.zkr_predm
