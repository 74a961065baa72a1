-- The applicant's person of the e-application :uchazecIdno
SELECT osob_idno FROM epr_prihlasky WHERE uchazec_idno = :uchazecIdno
