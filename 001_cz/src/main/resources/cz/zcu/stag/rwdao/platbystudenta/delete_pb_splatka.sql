-- Removes the instalment :splatkaIdno of a payment that will never be paid
DELETE FROM pz_splatky WHERE splatka_idno = :splatkaIdno
