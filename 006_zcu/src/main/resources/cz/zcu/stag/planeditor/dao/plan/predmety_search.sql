-- Subjects placed in the blocks of the study plan :stplidno: the subject (variant), its block and
-- segment, the recommended year and semester
SELECT p.prac_zkr, p.zkr_predm, p.rok_varianty, p.cz_nazev, p.an_nazev, p.kredity, p.typ_zk,
       pb.blokidno, b.statut, b.cz_nazev_bloku, s.sespidno, s.zkratka AS segment_zkratka,
       pb.rocnik, pb.semestr, pb.poradi
  FROM segmenty_planu sp
  JOIN segmenty s ON s.sespidno = sp.sespidno
  JOIN bloky b ON b.sespidno = s.sespidno
  JOIN predmety_bloku pb ON pb.blokidno = b.blokidno
  JOIN predmety p ON p.prac_zkr = pb.prac_zkr AND p.zkr_predm = pb.zkr_predm AND p.rok_varianty = pb.rok_varianty
 WHERE sp.stplidno = :stplidno
 ORDER BY sp.poradi_segmentu, b.poradi_bloku, pb.poradi, p.prac_zkr, p.zkr_predm
