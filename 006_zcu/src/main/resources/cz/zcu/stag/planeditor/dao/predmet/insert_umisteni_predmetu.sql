-- Places a subject (:katedra, :zkratka, :rokVarianty) into the block :newBlokidno, recommended for
-- the year :newRocnik and the semester :newSemestr, at the order :poradi (none given, 0: at the end
-- of the block)
INSERT INTO predmety_bloku (blokidno, prac_zkr, zkr_predm, rok_varianty, rocnik, semestr, poradi)
SELECT :newBlokidno, :katedra, :zkratka, :rokVarianty, :newRocnik, :newSemestr, NVL(NULLIF(:poradi, 0), NVL(MAX(pb.poradi), 0) + 1)
  FROM predmety_bloku pb
 WHERE pb.blokidno = :newBlokidno
