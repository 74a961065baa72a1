-- Stores the permanent address of the applicant for recognition of education (nostrifikace) :id: the state, the address place (Czech address) or the fields of a
-- foreign address (the others emptied)
UPDATE nostrifikace_adresy
   SET statidno = :statIdno, admiidno = :admiIdno,
       okres_cizi = :okresCizi, obec_cizi = :obecCizi, psc_cizi = :pscCizi, posta_cizi = :postaCizi,
       ulice_cizi = :uliceCizi, cislo_ulice_cizi = :cisloUliceCizi
 WHERE nostidno = :id AND typ_adresy = 'B'
