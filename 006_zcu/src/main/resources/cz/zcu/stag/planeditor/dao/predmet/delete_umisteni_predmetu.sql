-- Removes the placement of a subject (:katedra, :zkratka, :rokVarianty) in the block :blokidno
DELETE FROM predmety_bloku
 WHERE blokidno = :blokidno
   AND prac_zkr = :katedra
   AND zkr_predm = :zkratka
   AND rok_varianty = :rokVarianty
