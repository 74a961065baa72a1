-- Seed of the report engine (db/areas/reports-schema.sql): the Jasper template of the code list query and
-- the saved tests that the query test suite runs (/QueryTestingTestServlet?action=queriesTest).

-- /stag/ciselnik printed by the Jasper report /stag/ciselnik (jasper-compiled/stag/ciselnik.jasper)
INSERT INTO REP_SABLONA (NAZEV, PLATNOST, POPIS, NASTROJ, DEFAULT_OUTPUT_FORMAT, EXECUTION_INFO, SUPPORTED_QUERIES,
	ROZDELITELNY_NA_STRANY, ROZLOZENI, SCALE_LEVEL_MIN, SCALE_LEVEL_MAX)
VALUES ('CISELNIK', 'A', 'Položky číselníku (PDF)', '1', 'pdf', '/stag/ciselnik', '/stag/ciselnik', 'N', '0', 100, 100);

-- the tests: the report of the days of the week (PDF) and the calendar of a week as CSV data
INSERT INTO REP_TESTY (JOB_JSON) VALUES ('{"jobType":"REPORT","queryName":"/stag/ciselnik","parameterValues":{"domena":"DEN"},"reportName":"CISELNIK","reportOutputFormat":"pdf","poznamka":"Dny v týdnu"}');
INSERT INTO REP_TESTY (JOB_JSON) VALUES ('{"jobType":"DATA","queryName":"/stag/kalendar","dataOutputConvertorName":"CSV","parameterValues":{"datumOd":1789992000000,"datumDo":1790510400000},"poznamka":"Týden 21.-27.9.2026"}');

-- PDF outputs as plain PDF (the university parameter PDF_A_VERZE: 3a, 3b or none; PDF/A needs embedded fonts)
INSERT INTO PARAMETRY_STAGU (NAZEV, HODNOTA_TEXT, POPIS) VALUES ('PDF_A_VERZE', 'none', 'Verze PDF/A výstupů sestav (3a, 3b, none)');

-- /stag/kalendar as a text table of the FreeMarker template freemarker/stag/kalendar.ftl
INSERT INTO REP_SABLONA (NAZEV, PLATNOST, POPIS, NASTROJ, DEFAULT_OUTPUT_FORMAT, EXECUTION_INFO, SUPPORTED_QUERIES,
	ROZDELITELNY_NA_STRANY, ROZLOZENI, SCALE_LEVEL_MIN, SCALE_LEVEL_MAX)
VALUES ('KALENDAR_TXT', 'A', 'Kalendář dnů (text)', '2', 'txt', '/stag/kalendar.ftl', '/stag/kalendar', 'N', '0', 100, 100);
INSERT INTO REP_TESTY (JOB_JSON) VALUES ('{"jobType":"REPORT","queryName":"/stag/kalendar","parameterValues":{"datumOd":1789992000000,"datumDo":1790510400000},"reportName":"KALENDAR_TXT","reportOutputFormat":"txt","poznamka":"Týden 21.-27.9.2026 jako text"}');
-- the demo users of the database (the reports' database chooser lists them, page reportsDemoUsers of the common pages)
UPDATE STAG_UZIVATELE SET DEMO = 'A' WHERE STAG_USER_NAME IN ('UCITEL', 'KATEDRA');
-- the mass correspondence module: switched on (HK_WEB: A the mass correspondence, P the signing application) at the
-- address of its user interface (HK_UI_URL, page queryHkPage)
INSERT INTO SEZNAM_PARAMETRU (NAZEV, OBLAST, TYP_HODNOTY, UROVEN, VICEPOLOZKOVY, POPIS, POPIS_EN) VALUES ('HK_WEB', 'PORTAL', 'T', 'U', 'N', 'Hromadná korespondence zapnuta (A, P)', 'Mass correspondence switched on (A, P)');
INSERT INTO SEZNAM_PARAMETRU (NAZEV, OBLAST, TYP_HODNOTY, UROVEN, VICEPOLOZKOVY, POPIS, POPIS_EN) VALUES ('HK_UI_URL', 'PORTAL', 'T', 'U', 'N', 'Adresa modulu hromadné korespondence', 'Address of the mass correspondence module');
INSERT INTO PARAMETRY_STAGU (NAZEV, PRACOVISTE, HODNOTA_TEXT, POPIS) VALUES ('HK_WEB', NULL, 'A', 'Hromadná korespondence zapnuta');
INSERT INTO PARAMETRY_STAGU (NAZEV, PRACOVISTE, HODNOTA_TEXT, POPIS) VALUES ('HK_UI_URL', NULL, 'http://localhost:8080/hk/ui', 'Adresa modulu hromadné korespondence');
