-- Places a subject (:katedra, :zkratka, :rokVarianty) into the block :newBlokidno, recommended for
-- the year :newRocnik and the semester :newSemestr, at the order :poradi
INSERT INTO predmety_bloku (blokidno, prac_zkr, zkr_predm, rok_varianty, rocnik, semestr, poradi)
VALUES (:newBlokidno, :katedra, :zkratka, :rokVarianty, :newRocnik, :newSemestr, :poradi)
