-- 1 when the applicant's person :osobIdno has the e-application :uchazecIdno, else 0
SELECT COUNT(*) FROM epr_prihlasky WHERE uchazec_idno = :uchazecIdno AND osob_idno = :osobIdno
