-- Stores the contact address of the applicant of an e-application (PR_UCHAZECI_WWW) :id: the state, the address place (Czech address) or the fields of a
-- foreign address (the others emptied)
UPDATE uchazeci_www_adresy
   SET statidno = :statIdno, admiidno = :admiIdno,
       okres_cizi = :okresCizi, obec_cizi = :obecCizi, psc_cizi = :pscCizi, posta_cizi = :postaCizi,
       ulice_cizi = :uliceCizi, cislo_ulice_cizi = :cisloUliceCizi
 WHERE uchazec_idno = :id AND typ_adresy = 'P'
