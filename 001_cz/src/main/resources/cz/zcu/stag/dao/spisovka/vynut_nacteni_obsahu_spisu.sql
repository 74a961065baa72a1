-- Asks for a new loading of the case file :klic (the loading job takes the requests in their order)
MERGE INTO spis_obsah_spisu s
USING (SELECT CAST(:klic AS VARCHAR2(50)) AS klic FROM dual) n ON (s.klic = n.klic)
WHEN MATCHED THEN UPDATE SET s.pozadavek_na_nacteni = NVL(s.pozadavek_na_nacteni, SYSDATE)
WHEN NOT MATCHED THEN INSERT (klic, pozadavek_na_nacteni) VALUES (n.klic, SYSDATE)
