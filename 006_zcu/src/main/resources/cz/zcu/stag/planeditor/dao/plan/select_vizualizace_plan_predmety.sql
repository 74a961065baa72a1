-- subjects placed in the blocks of a plan's segments; parameters: language (cs/en) twice, stplidno
SELECT pb.prac_zkr AS prac_zkr,
       pb.zkr_predm AS zkr_predm,
       CASE WHEN ? = 'en' THEN NVL(p.an_nazev, p.cz_nazev) ELSE p.cz_nazev END AS cz_nazev,
       p.an_nazev AS an_nazev,
       pb.rocnik AS rocnik,
       pb.semestr AS semestr,
       pb.rocnik AS rocnik_db,
       pb.semestr AS semestr_db,
       b.statut AS statut,
       pb.rok_varianty AS rok_varianty,
       p.vyuka_ls AS vyuka_ls,
       p.vyuka_zs AS vyuka_zs,
       p.kredity AS kredity,
       p.typ_zk AS typ_zk,
       CASE WHEN ? = 'en' THEN NULL ELSE zk.hodnota END AS typzk,
       zk.zkratka AS typzkzkr,
       pb.blokidno AS blokidno,
       sp.stplidno AS stplidno,
       p.jednotky_pr || '+' || p.jednotky_cv || '+' || p.jednotky_sem AS jednotky,
       0 AS pocet_akci,
       pb.poradi AS poradi
  FROM segmenty_planu sp
  JOIN bloky b ON b.sespidno = sp.sespidno
  JOIN predmety_bloku pb ON pb.blokidno = b.blokidno
  JOIN predmety p ON p.prac_zkr = pb.prac_zkr AND p.zkr_predm = pb.zkr_predm AND p.rok_varianty = pb.rok_varianty
  LEFT JOIN ciselnik zk ON zk.domena = 'TYP_ZK' AND zk.klic = TO_CHAR(p.typ_zk)
 WHERE sp.stplidno = ?
 ORDER BY pb.rocnik, pb.semestr, pb.blokidno, pb.poradi
