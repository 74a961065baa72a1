-- the state of the applicant's identity check, its session in the identity check system and the data it sent
UPDATE UCHAZECI_ZTOTOZNENI
   SET ZTOTOZNENI_STAV = :stavZtotozneni,
       ZTOTOZNENI_POZNAMKA = :poznamkaZtotozneni,
       ZTOTOZNENI_DATUM = :datumZtotozneni,
       ZTOTOZNENI_POKUS = :pokusZtotozneni,
       ZTOTOZNENI_ID = :externalSessionId,
       ZTOTOZNENI_URL = :externalUrl,
       ZTOTOZNENI_SYSTEM = :ztotozeniSystem
/*@IF(0)
     , ZTOTOZNENI_DATA = :ztotozneniDataDb
*/
 WHERE UCHAZEC_OSOB_IDNO = :identifikatorOsoby.uchazecOsobIdno
