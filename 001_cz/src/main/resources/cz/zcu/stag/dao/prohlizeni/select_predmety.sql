-- Subjects found by the filters (each condition turns one on), the name in the language :lang:
-- 0 of the faculty :par_zkr_fakulta, 1 department like :par_pracoviste, 2 abbreviation like
-- :par_predmet (both upper case without diacritics), 3 the name containing :par_nazev, 4 language of
-- teaching :jazyk_predm, 5 taught in the semester :semestr, 6 completion :typ_zk, 7 accreditation
-- :akreditace, 8 with teaching in the year (:ma_vyuku A) or without (N), 9 significance
-- :vyznam_predmetu, 10 how often offered :par_periodicita, 11 variants of all years (otherwise of
-- the year :par_rok_varianty), 12 level :urovenPredmetu, 13 open to any student
-- :volne_zapisovatelny; rows :od + 1 .. :do (NULL: no bound). The part between the count markers
-- is what the count of the found subjects runs on.
SELECT prac_zkr, zkr_predm, rok_varianty, nazev, kredity, typ_zk, vyuka_zs, vyuka_ls, akred, vyuc_jazyk, vyznam, periodicita, uroven
  FROM (SELECT t.*, ROWNUM AS rn
          FROM (SELECT p.prac_zkr, p.zkr_predm, p.rok_varianty,
                       DECODE(LOWER(:lang), 'en', NVL(p.an_nazev, p.cz_nazev), p.cz_nazev) AS nazev,
                       p.crd AS kredity, p.typ_zk, p.vyuka_zs, p.vyuka_ls, p.akred, p.vyuc_jazyk, p.vyznam, p.periodicita, p.uroven
--SQL_PART_COUNT_START
  FROM predmety p
 WHERE 1 = 1
--@IFNOT(11)   AND p.rok_varianty = :par_rok_varianty
--@IF(0)   AND EXISTS (SELECT 1 FROM cis_pracovist w WHERE w.zkr = p.prac_zkr AND DECODE(w.typ_prac, 'F', w.zkr, w.nad_prac_zkr) = :par_zkr_fakulta)
--@IF(1)   AND FN_CS_TO_UPPER_ASC(p.prac_zkr) LIKE :par_pracoviste
--@IF(2)   AND FN_CS_TO_UPPER_ASC(p.zkr_predm) LIKE :par_predmet
--@IF(3)   AND (FN_CS_TO_UPPER_ASC(p.cz_nazev) LIKE '%' || :par_nazev || '%' OR FN_CS_TO_UPPER_ASC(NVL(p.an_nazev, '-')) LIKE '%' || :par_nazev || '%')
--@IF(4)   AND NVL(p.vyuc_jazyk, '-') LIKE :jazyk_predm
--@IF(5)   AND ((:semestr = 'ZS' AND p.vyuka_zs = 'A') OR (:semestr = 'LS' AND p.vyuka_ls = 'A') OR :semestr NOT IN ('ZS', 'LS'))
--@IF(6)   AND NVL(TO_CHAR(p.typ_zk), '-') LIKE :typ_zk
--@IF(7)   AND p.akred LIKE :akreditace
--@IF(8)   AND DECODE(p.vyuka_zs || p.vyuka_ls, 'NN', 'N', 'A') LIKE :ma_vyuku
--@IF(9)   AND NVL(p.vyznam, '-') LIKE :vyznam_predmetu
--@IF(10)   AND NVL(p.periodicita, '-') LIKE :par_periodicita
--@IF(12)   AND NVL(p.uroven, '-') LIKE :urovenPredmetu
--@IF(13)   AND p.volne_zapisovatelny LIKE :volne_zapisovatelny
--SQL_PART_COUNT_END
                 ORDER BY p.prac_zkr, p.zkr_predm, p.rok_varianty) t
         WHERE ROWNUM <= NVL(:do, 999999999))
 WHERE rn > NVL(:od, 0)
