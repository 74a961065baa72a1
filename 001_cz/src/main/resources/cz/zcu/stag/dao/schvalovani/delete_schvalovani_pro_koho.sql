-- Deletes a target group of an approval type
DELETE FROM schvalovani_pro_koho WHERE scpkidno = :scpkIdno
