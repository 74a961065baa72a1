UPDATE VSOU_SOUBORY_SD SET VALIDACE_STATUS = :p_validace_status, VALIDACE_RESULT = :p_validace_result,
	VALIDACE_DATUM = SYSTIMESTAMP, PODPIS_DRUH = :p_podpis_druh, PODPIS_POPIS = :p_podpis_popis, PODPIS_DATUM = :p_podpis_datum
WHERE SOUBIDNO = :soubIdno
