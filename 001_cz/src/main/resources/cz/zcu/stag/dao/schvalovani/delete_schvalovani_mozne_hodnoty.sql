-- Deletes an answer of an approval type
DELETE FROM schvalovani_mozne_hodnoty WHERE scmhidno = :scmhIdno
