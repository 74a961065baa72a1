-- Puts the segment :sespidno of the plan :stplidno into a group of segments named :czNazev /
-- :enNazev (the view SKUPINY_SEGMENTU_PLANU creates the group and adds or marks the segment's row
-- in the plan); condition 0: a new group (ORIDNO from the sequence, returned as the key), else the
-- group :oridno
INSERT INTO skupiny_segmentu_planu (oridno, stplidno, sespidno, nazev_skupiny, nazev_skupiny_en)
--@IF(0) VALUES (SEQ_ORIDNO.NEXTVAL, :stplidno, :sespidno, :czNazev, :enNazev)
--@IFNOT(0) VALUES (:oridno, :stplidno, :sespidno, :czNazev, :enNazev)
