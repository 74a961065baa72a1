-- A row when the applicant's person :osobIdno has the e-application :uchazecIdno (whose case file he may see)
SELECT 'A' FROM epr_prihlasky WHERE uchazec_idno = :uchazecIdno AND osob_idno = :osobIdno
