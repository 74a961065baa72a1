-- Stores the version :verze of the application or module :modul (one row a module, the time it was stored)
MERGE INTO app_module_versions v
USING (SELECT CAST(:modul AS VARCHAR2(100)) AS modul, CAST(:verze AS VARCHAR2(100)) AS verze FROM dual) n
   ON (v.modul = n.modul)
 WHEN MATCHED THEN UPDATE SET v.verze = n.verze, v.datum = SYSDATE
 WHEN NOT MATCHED THEN INSERT (modul, verze, datum) VALUES (n.modul, n.verze, SYSDATE)
