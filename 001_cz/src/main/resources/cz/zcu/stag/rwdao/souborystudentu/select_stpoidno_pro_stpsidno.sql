-- The incoming student's person (STPOIDNO) of the stay :stpsIdno (ECTS_PRIJEZDY)
SELECT stpoidno FROM ects_prijezdy WHERE stpsidno = :stpsIdno
