-- Subjects of the department :katedra (variants of the academic year :rok) accredited like
-- :akreditovan, the name in the language :lang; condition 0: taught in the winter semester, 1: in
-- the summer semester; 2: with timetable events in that semester (:ma_rozvrh A) or without (N)
SELECT p.prac_zkr, p.zkr_predm, p.rok_varianty,
       DECODE(LOWER(:lang), 'en', NVL(p.an_nazev, p.cz_nazev), p.cz_nazev) AS nazev,
       p.crd AS kredity, p.typ_zk, p.akred,
       (SELECT COUNT(*) FROM rozvrhove_akce ra
         WHERE ra.prac_zkr = p.prac_zkr AND ra.zkr_predm = p.zkr_predm AND ra.rok_platnosti = :rok
--@IF(0)           AND ra.semestr = 'ZS'
--@IF(1)           AND ra.semestr = 'LS'
       ) AS pocet_akci
  FROM predmety p
 WHERE p.prac_zkr = :katedra
   AND p.rok_varianty = :rok
   AND p.akred LIKE NVL(:akreditovan, '%')
--@IF(0)   AND p.vyuka_zs = 'A'
--@IF(1)   AND p.vyuka_ls = 'A'
--@IF(2)   AND DECODE((SELECT COUNT(*) FROM rozvrhove_akce ra WHERE ra.prac_zkr = p.prac_zkr AND ra.zkr_predm = p.zkr_predm AND ra.rok_platnosti = :rok AND ra.semestr = DECODE(p.vyuka_zs, 'A', 'ZS', 'LS')), 0, 'N', 'A') LIKE :ma_rozvrh
 ORDER BY p.zkr_predm
