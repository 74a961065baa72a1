-- Moves the placement of a subject (:katedra, :zkratka, :rokVarianty) in the block :blokidno to the
-- block :newBlokidno (the same when NULL), the year :newRocnik and the semester :newSemestr
UPDATE predmety_bloku
   SET blokidno = NVL(:newBlokidno, blokidno),
       rocnik = :newRocnik,
       semestr = :newSemestr
 WHERE blokidno = :blokidno
   AND prac_zkr = :katedra
   AND zkr_predm = :zkratka
   AND rok_varianty = :rokVarianty
