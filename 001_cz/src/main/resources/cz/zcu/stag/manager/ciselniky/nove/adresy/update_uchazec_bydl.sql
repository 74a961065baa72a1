-- Stores the permanent address of the applicant (PR_UCHAZECI) :id: the state, the address place (Czech address) or the fields of a
-- foreign address (the others emptied)
UPDATE uchazeci_adresy
   SET statidno = :statIdno, admiidno = :admiIdno,
       okres_cizi = :okresCizi, obec_cizi = :obecCizi, psc_cizi = :pscCizi, posta_cizi = :postaCizi,
       ulice_cizi = :uliceCizi, cislo_ulice_cizi = :cisloUliceCizi
 WHERE uchazec_idno = :id AND typ_adresy = 'B'
