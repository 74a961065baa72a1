-- the identity check of an applicant: by the applicant's person (:uchazecOsobIdno) or
-- by the session of the identity check system (:ztotozneniSystem, :ztotozneniExternalId)
SELECT Z.UCHAZEC_OSOB_IDNO, Z.ZTOTOZNENI_STAV, Z.ZTOTOZNENI_POZNAMKA, Z.ZTOTOZNENI_DATUM, Z.ZTOTOZNENI_POKUS, Z.ZTOTOZNENI_ID,
       Z.ZTOTOZNENI_URL, Z.ZTOTOZNENI_SYSTEM, Z.ZTOTOZNENI_DATA
  FROM UCHAZECI_ZTOTOZNENI Z
 WHERE 1 = 1
/*@IF(0)
   AND Z.UCHAZEC_OSOB_IDNO = :uchazecOsobIdno
*/
/*@IF(1)
   AND Z.ZTOTOZNENI_SYSTEM = :ztotozneniSystem
   AND Z.ZTOTOZNENI_ID = :ztotozneniExternalId
*/
