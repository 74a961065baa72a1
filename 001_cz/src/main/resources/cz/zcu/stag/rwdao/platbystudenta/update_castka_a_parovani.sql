-- A paid instalment: pairs the amount :castka of the instalment :splatkaIdno with the claim :platbaIdno
-- (the claim's paid part is the sum of its pairings)
INSERT INTO pz_parovani (parovani_idno, platba_idno, splatka_idno, castka, datum)
VALUES (pz_parovani_seq.NEXTVAL, :platbaIdno, :splatkaIdno, :castka, SYSDATE)
