-- Saves a target group of an approval type
UPDATE schvalovani_pro_koho SET fakulta = :fakulta, typ = :typ, forma = :forma WHERE scpkidno = :scpkIdno
