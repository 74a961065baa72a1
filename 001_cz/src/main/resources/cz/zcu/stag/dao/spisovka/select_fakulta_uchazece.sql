-- The faculty of the e-application :uchazecIdno (whose case file a faculty's study officer may see)
SELECT prac_zkr FROM epr_prihlasky WHERE uchazec_idno = :uchazecIdno
