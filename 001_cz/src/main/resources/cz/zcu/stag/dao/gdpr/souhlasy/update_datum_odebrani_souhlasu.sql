-- Withdraws the consent :sohlidno: sets its withdrawal date, only while it is given and its type
-- may be withdrawn by the person (otherwise no row changes).
UPDATE gdpr_souhlasy_osob so
   SET datum_odebrani_souhlasu = SYSDATE
 WHERE so.sohlidno = :sohlidno
   AND so.datum_odebrani_souhlasu IS NULL
   AND EXISTS (SELECT 1 FROM gdpr_souhlasy s WHERE s.souhidno = so.souhidno AND s.smi_odebrat_souhlas = 'A')
