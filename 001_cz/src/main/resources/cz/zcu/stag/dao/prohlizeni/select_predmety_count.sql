-- Number of the subjects found by the filters of select_predmety (the same conditions and
-- parameters; the count the DAO runs is made from select_predmety's marked part, this text is the
-- same count on its own)
SELECT COUNT(*) AS pocet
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
