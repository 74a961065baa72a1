-- A notification to the study officers of the student :osCislo (PG_NOTIFIKACE.notifikuj_referentku_studenta)
CALL PG_NOTIFIKACE.NOTIFIKUJ_REFERENTKU_STUDENTA(:typ, :osCislo, :zpravaCz, :urlTemplate, :predmetCz, :zpravaEn, :predmetEn, :identifikator, :emailFrom)
