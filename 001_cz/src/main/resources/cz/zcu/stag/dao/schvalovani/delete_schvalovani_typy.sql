-- Deletes an approval type (its answers and target groups go with it)
DELETE FROM schvalovani_typy WHERE schtidno = :schtIdno
