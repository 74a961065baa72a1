-- The number of the case file of the e-application :uchazec_idno (EPR_PRIHLASKY.CISLO_SPISU)
SELECT cislo_spisu FROM epr_prihlasky WHERE uchazec_idno = :uchazec_idno AND cislo_spisu IS NOT NULL
