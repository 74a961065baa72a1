-- The folder of the e-application :uchazecIdno's files in the local repository: year#faculty#application ('#' becomes a
-- folder separator)
SELECT e.rok || '#' || e.prac_zkr || '#' || TO_CHAR(e.uchazec_idno) FROM epr_prihlasky e WHERE e.uchazec_idno = :uchazecIdno
