-- The workplace (faculty) of the e-application :uchazecIdno, which the rights to its files go by
SELECT E.PRAC_ZKR FROM EPR_PRIHLASKY E WHERE E.UCHAZEC_IDNO = :uchazecIdno
