-- Subjects of a block (:blokidno) with the recommended year and semester, the names in the
-- language :lang; condition 0: only subjects of the significance :vyznamPredmetu
SELECT pb.blokidno, p.prac_zkr, p.zkr_predm, p.rok_varianty,
       DECODE(LOWER(:lang), 'en', NVL(p.an_nazev, p.cz_nazev), p.cz_nazev) AS nazev,
       p.crd AS kredity, p.typ_zk, p.vyznam, pb.rocnik, pb.semestr, pb.poradi
  FROM predmety_bloku pb
  JOIN predmety p ON p.prac_zkr = pb.prac_zkr AND p.zkr_predm = pb.zkr_predm AND p.rok_varianty = pb.rok_varianty
 WHERE pb.blokidno = :blokidno
--@IF(0)   AND p.vyznam LIKE :vyznamPredmetu
 ORDER BY pb.poradi, p.prac_zkr, p.zkr_predm
