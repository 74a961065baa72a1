-- the sensitive data that the identity check systems sent (document scans, ...) removed :pocetDni days
-- after the check; its state stays
UPDATE UCHAZECI_ZTOTOZNENI
   SET ZTOTOZNENI_DATA = NULL
 WHERE ZTOTOZNENI_DATA IS NOT NULL
   AND ZTOTOZNENI_DATUM < SYSDATE - CAST(:pocetDni AS NUMBER)
