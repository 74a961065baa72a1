-- A new target group of an approval type
INSERT INTO schvalovani_pro_koho (scpkidno, schtidno, fakulta, typ, forma)
VALUES (schvalovani_pro_koho_seq.NEXTVAL, :schtIdno, :fakulta, :typ, :forma)
