-- The parts of a document of type ? that an appeal may be against, in their order
SELECT nazev_casti FROM spis_typy_dokumentu_casti WHERE tydoidno = ? ORDER BY poradi
