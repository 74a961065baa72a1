-- Subjects of a study plan (2nd parameter: stplidno) for its visualisation: the subject in its
-- block with the recommended year and semester, the block's status, credits, completion (its name
-- in the language of the 1st parameter, code list TYP_ZK) and teaching (hours of lectures + tutorials
-- + seminars); VICEZAPIS A when the subject may be enrolled more than once (not held in this schema: N)
SELECT p.prac_zkr, p.zkr_predm, p.cz_nazev, p.an_nazev, pb.rocnik, pb.semestr, b.statut, p.rok_varianty,
       'N' AS vicezapis, p.vyuka_ls, p.vyuka_zs, p.crd AS kredity, NVL(p.typ_zk, 0) AS typ_zk,
       (SELECT DECODE(LOWER(l.jazyk), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYP_ZK' AND c.klic = TO_CHAR(p.typ_zk)) AS typzk,
       pb.blokidno, sp.stplidno,
       NVL(p.jednotek_pr, 0) || '+' || NVL(p.jednotek_cv, 0) || '+' || NVL(p.jednotek_sem, 0) AS jednotky
  FROM segmenty_planu sp
  JOIN bloky b ON b.sespidno = sp.sespidno
  JOIN predmety_bloku pb ON pb.blokidno = b.blokidno
  JOIN predmety p ON p.prac_zkr = pb.prac_zkr AND p.zkr_predm = pb.zkr_predm AND p.rok_varianty = pb.rok_varianty
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS jazyk FROM dual) l
 WHERE sp.stplidno = ?
 ORDER BY sp.poradi_segmentu, b.poradi_bloku, pb.rocnik, pb.semestr, pb.poradi, p.zkr_predm
