-- Removes a block (1st parameter: blokidno); the placements of subjects in it go with it
-- (PREDMETY_BLOKU references BLOKY on delete cascade)
DELETE FROM bloky
 WHERE blokidno = ?
