-- Seed rows of the documents, payment gateway, GDPR consents and address place pages.

-- GDPR consents: the student A26B0001P (birth number 040101/1234) gave three, one of them may not be
-- withdrawn, one is withdrawn already; an applicant (PR_UCHAZECI 501) gave one
UPDATE STUDENTI SET ROD_CISLO = '0401011234' WHERE OS_CISLO = 'A26B0001P';
INSERT INTO GDPR_SOUHLASY (SOUHIDNO, PORADI, NAZEV, NAZEV_AN, OSLOVENI, TEXT_SOUHLASU, CO_BUDE_ZPRACOVAVANO, UCEL_ZPRACOVANI, DOBA_RELATIVNI_DAT_UKONCENI, POUCENI, TABULKA, SMI_ODEBRAT_SOUHLAS)
	VALUES (1, 1, 'Fotografie na průkazu a v IS/STAG', 'Photo on the card and in IS/STAG', 'Vážená studentko, vážený studente', 'Souhlasím se zpracováním své fotografie.', 'Fotografie', 'Průkaz studenta, identifikace při zkouškách', 'do konce studia', 'Souhlas můžete kdykoli odvolat.', 'STUDENTI', 'A');
INSERT INTO GDPR_SOUHLASY (SOUHIDNO, PORADI, NAZEV, NAZEV_AN, OSLOVENI, TEXT_SOUHLASU, CO_BUDE_ZPRACOVAVANO, UCEL_ZPRACOVANI, DOBA_RELATIVNI_DAT_UKONCENI, POUCENI, TABULKA, SMI_ODEBRAT_SOUHLAS)
	VALUES (2, 2, 'Soukromý telefon a e-mail', 'Private phone and e-mail', 'Vážená studentko, vážený studente', 'Souhlasím se zpracováním svých kontaktů.', 'Telefon, e-mail', 'Kontakt studijního oddělení', 'do konce studia', 'Souhlas můžete kdykoli odvolat.', 'STUDENTI', 'A');
INSERT INTO GDPR_SOUHLASY (SOUHIDNO, PORADI, NAZEV, NAZEV_AN, OSLOVENI, TEXT_SOUHLASU, CO_BUDE_ZPRACOVAVANO, UCEL_ZPRACOVANI, DOBA_RELATIVNI_DAT_UKONCENI, POUCENI, TABULKA, SMI_ODEBRAT_SOUHLAS)
	VALUES (3, 3, 'Zdravotní specifika', 'Special needs', 'Vážená studentko, vážený studente', 'Souhlasím se zpracováním údajů o zdravotních specifikách.', 'Zdravotní specifika', 'Úpravy studia', 'do konce studia', 'Odvolání jen přes studijní oddělení.', 'STUDENTI', 'N');
INSERT INTO GDPR_SOUHLASY (SOUHIDNO, PORADI, NAZEV, NAZEV_AN, OSLOVENI, TEXT_SOUHLASU, TABULKA, SMI_ODEBRAT_SOUHLAS)
	VALUES (4, 4, 'Zasílání informací o studiu', 'Information about studies', 'Vážená uchazečko, vážený uchazeči', 'Souhlasím se zasíláním informací.', 'PR_UCHAZECI', 'A');
INSERT INTO GDPR_SOUHLASY_OSOB (SOHLIDNO, SOUHIDNO, TABULKA, OSOBA_ID, RODNE_CISLO, HODNOTA, DATUM_VYJADRENI_SOUHLASU)
	VALUES (101, 1, 'STUDENTI', 'A26B0001P', '0401011234', 'Fotografie: ano', TIMESTAMP '2026-09-01 09:00:00');
INSERT INTO GDPR_SOUHLASY_OSOB (SOHLIDNO, SOUHIDNO, TABULKA, OSOBA_ID, RODNE_CISLO, HODNOTA, DATUM_VYJADRENI_SOUHLASU)
	VALUES (102, 2, 'STUDENTI', 'A26B0001P', '0401011234', 'Telefon: 777 123 456###E-mail: tomas@example.org###Fax: -', TIMESTAMP '2026-09-01 09:05:00');
INSERT INTO GDPR_SOUHLASY_OSOB (SOHLIDNO, SOUHIDNO, TABULKA, OSOBA_ID, RODNE_CISLO, HODNOTA, DATUM_VYJADRENI_SOUHLASU)
	VALUES (103, 3, 'STUDENTI', 'A26B0001P', '0401011234', 'Zdravotní specifika: ano', TIMESTAMP '2026-09-01 09:10:00');
INSERT INTO GDPR_SOUHLASY_OSOB (SOHLIDNO, SOUHIDNO, TABULKA, OSOBA_ID, RODNE_CISLO, HODNOTA, DATUM_VYJADRENI_SOUHLASU, DATUM_ODEBRANI_SOUHLASU)
	VALUES (104, 1, 'STUDENTI', 'A26B0001P', '0401011234', 'Fotografie: starší', TIMESTAMP '2025-09-01 09:00:00', TIMESTAMP '2026-08-01 10:00:00');
INSERT INTO GDPR_SOUHLASY_OSOB (SOHLIDNO, SOUHIDNO, TABULKA, OSOBA_ID, HODNOTA, DATUM_VYJADRENI_SOUHLASU)
	VALUES (105, 4, 'PR_UCHAZECI', '501', 'E-mail: uchazec@example.org', TIMESTAMP '2026-03-01 12:00:00');

-- the university's text on the processing of personal data above the consents (GDPR_POPIS, item 1 Czech, 2 English)
INSERT INTO SEZNAM_PARAMETRU (NAZEV, OBLAST, TYP_HODNOTY, UROVEN, VICEPOLOZKOVY, POPIS, POPIS_EN) VALUES ('GDPR_POPIS', 'PORTAL', 'T', 'U', 'A', 'Popis zpracování osobních údajů', 'Processing of personal data');
INSERT INTO PARAMETRY_STAGU (NAZEV, PRACOVISTE, HODNOTA_TEXT, POPIS) VALUES ('GDPR_POPIS', NULL, 'Univerzita zpracovává osobní údaje studentů podle obecného nařízení o ochraně osobních údajů (GDPR).,The university processes the personal data of its students according to the General Data Protection Regulation (GDPR).', 'Popis zpracování osobních údajů');

-- Payment gateway: the university (code list ORGANIZACE, its first item names the order numbers' form);
-- claims of the student: 1 due (payable through the gateway), 2 paid already, 3 issued on nothing
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, PORADI) VALUES ('ORGANIZACE', 'ZCU', 'Západočeská univerzita v Plzni', 'University of West Bohemia', 'ZČU', 1);
INSERT INTO PZ_PLATBY (PLATBA_IDNO, OS_CISLO, NAZEV, CASTKA, ROK_PLATNOSTI, SPEC_SYMBOL, VAR_SYMBOL, KONST_SYMBOL, UCET_MENA, UCET_MENA_KOD, UCET_BANKA, STAV, POVOLIT_PLATEBNI_BRANU)
	VALUES (1, 'A26B0001P', 'Poplatek za delší studium', 5000, '2026', '2601', '2612345678', '0308', 'CZK', '203', 'Komerční banka', 3, 'A');
INSERT INTO PZ_PLATBY (PLATBA_IDNO, OS_CISLO, NAZEV, CASTKA, ROK_PLATNOSTI, SPEC_SYMBOL, VAR_SYMBOL, KONST_SYMBOL, UCET_MENA, STAV, POVOLIT_PLATEBNI_BRANU)
	VALUES (2, 'A26B0001P', 'Poplatek za vydání diplomu', 300, '2026', '2602', '2612345679', '0308', 'CZK', 5, 'A');
INSERT INTO PZ_PLATBY (PLATBA_IDNO, OS_CISLO, NAZEV, CASTKA, ROK_PLATNOSTI, VAR_SYMBOL, STAV, POVOLIT_PLATEBNI_BRANU)
	VALUES (3, 'A26B0001P', 'Storno poplatku', 0, '2026', '2612345670', 1, 'A');
INSERT INTO PZ_SPLATKY (SPLATKA_IDNO, CASTKA, CASTKA_VYROVNANO, DOKLAD_CISLO, ROK_PLATNOSTI, ZNAMENKO, VAR_SYMBOL, TYP_DOKLADU)
	VALUES (1, 300, 300, 'BU-2026-0001', '2026', '+', '2612345679', 'BU');
INSERT INTO PZ_PAROVANI (PAROVANI_IDNO, PLATBA_IDNO, SPLATKA_IDNO, CASTKA) VALUES (1, 2, 1, 300);

-- Address place: the student's permanent address in Ukázkov (the register's place 1001), his contact
-- address abroad (Slovakia)
INSERT INTO ADRESNI_MISTA (ADMIIDNO, CCOBIDNO, ULICE, CISLO_DOMOVNI, CISLO_ORIENTACNI, PSC) VALUES (1001, 1, 'Hlavní', '12', '3', '30100');
INSERT INTO ADRESNI_MISTA (ADMIIDNO, CCOBIDNO, ULICE, CISLO_DOMOVNI, PSC) VALUES (1002, 1, 'Zahradní', '45', '30100');
INSERT INTO STUDENTI_ADRESY (OS_CISLO, TYP_ADRESY, STATIDNO, ADMIIDNO) VALUES ('A26B0001P', 'B', 203, 1001);
INSERT INTO STUDENTI_ADRESY (OS_CISLO, TYP_ADRESY, STATIDNO, OKRES_CIZI, OBEC_CIZI, PSC_CIZI, POSTA_CIZI, ULICE_CIZI, CISLO_ULICE_CIZI)
	VALUES ('A26B0001P', 'P', 703, 'Bratislava I', 'Bratislava', '81101', 'Bratislava 1', 'Obchodná', '7');

-- Pre-enrolment periods of the next summer semester (a period that starts today makes the application
-- prepare its pools and log their statistics every 30 s); the database's CPU count
INSERT INTO PREDZAPIS_TERMINY (PZTEIDNO, POPIS, DATUM_OD, DATUM_DO, POCET_STUDENTU) VALUES (1, 'Předzápis FAV, 1. kolo', TIMESTAMP '2027-01-25 08:00:00', TIMESTAMP '2027-02-05 23:59:00', 1200);
INSERT INTO PREDZAPIS_TERMINY (PZTEIDNO, POPIS, DATUM_OD, DATUM_DO, POCET_STUDENTU) VALUES (2, 'Předzápis doktorandů', TIMESTAMP '2027-01-25 09:00:00', TIMESTAMP '2027-02-05 23:59:00', 40);
INSERT INTO "V$PARAMETER" (NAME, "VALUE") VALUES ('cpu_count', '8');
INSERT INTO "V$PARAMETER" (NAME, "VALUE") VALUES ('db_name', 'STAGDEV');

-- Documents: the student's case file SP-2026-0001 linked with the records service (SPIS_PROPOJENO), its
-- decisions on the fee (register item 9001, delivered; 9002, 9003 and 9285 of the appeals, commons-seed.sql) as the
-- service last gave it
INSERT INTO SEZNAM_PARAMETRU (NAZEV, OBLAST, TYP_HODNOTY, UROVEN, VICEPOLOZKOVY, POPIS, POPIS_EN) VALUES ('SPIS_PROPOJENO', 'PORTAL', 'T', 'U', 'N', 'Spisová služba propojena', 'Records service linked');
INSERT INTO PARAMETRY_STAGU (NAZEV, PRACOVISTE, HODNOTA_TEXT, POPIS) VALUES ('SPIS_PROPOJENO', NULL, 'A', 'Spisová služba propojena');
INSERT INTO SPIS_TYPY_DOKUMENTU (TYDOIDNO, IDENTIFIKATOR, NAZEV, VEC, ZAKONNA_LHUTA_NA_VYRIZENI_DNU, MOZNOST_ODVOLANI, DORUCOVANI_PRES_EISVS, DRUH_DOKUMENTU)
	VALUES (1, 'ROZH_POPLATEK', 'Rozhodnutí o poplatku', 'Rozhodnutí o poplatku za delší studium', 30, 'A', 'A', 'R');
UPDATE STUDENTI SET CISLO_SPISU = 'SP-2026-0001' WHERE OS_CISLO = 'A26B0001P';
INSERT INTO PODACI_DENIK (PODEIDNO, IDENTIFIKATOR, CISLO_JEDNACI, CISLO_PISEMNOSTI, CISLO_SPISU, DATUM_ODESLANI, DATUM_DORUCENI, OS_CISLO, TYDOIDNO, VEC)
	VALUES (9001, 'PIS-9001', 'ZCU/0815/2026', 'PIS-9001', 'SP-2026-0001', SYSDATE - 3, SYSDATE - 2, 'A26B0001P', 1, 'Rozhodnutí o poplatku za delší studium');
INSERT INTO SPIS_OBSAH_SPISU (KLIC, OBSAH_SPISU_STREAM, OBSAH_SPISU_NACTEN, POCET_PISEMNOSTI, DOBA_NACTENI_MS)
	VALUES ('s_A26B0001P', STRINGTOUTF8('[{"idPisemnost":"PIS-9001","smerSkolaStudentovi":true,"vec":"Rozhodnutí o poplatku za delší studium","cisloJednaci":"ZCU/0815/2026","podeIdno":9001,"tydoIdno":1,"soubory":[{"idSoubor":"SOU-9001","nazev":"rozhodnuti.pdf","mime":"application/pdf"}]},'
		|| '{"idPisemnost":"PIS-9002","smerSkolaStudentovi":true,"vec":"Rozhodnutí o poplatku za delší studium (2. semestr)","cisloJednaci":"ZCU/0816/2026","podeIdno":9002,"tydoIdno":1},'
		|| '{"idPisemnost":"PIS-9003","smerSkolaStudentovi":true,"vec":"Rozhodnutí o poplatku za delší studium (3. semestr)","cisloJednaci":"ZCU/0817/2026","podeIdno":9003,"tydoIdno":1},'
		|| '{"idPisemnost":"PIS-9285","smerSkolaStudentovi":true,"vec":"Rozhodnutí o poplatku za delší studium (4. semestr)","cisloJednaci":"ZCU/0820/2026","podeIdno":9285,"tydoIdno":1}]'), SYSDATE, 4, 800);
-- the type of the certificates of acts (osvědčení, e.g. of the waiver of appeal), which OsvedceniManagerImpl
-- registers through PR_SPIS_PODACI_DENIK_BAZAL (setting osvedceni_tydoidno)
INSERT INTO SPIS_TYPY_DOKUMENTU (TYDOIDNO, IDENTIFIKATOR, NAZEV, VEC, NAZEV_SPISU, MOZNOST_ODVOLANI)
	VALUES (2, 'OSVEDCENI', 'Osvědčení o úkonu', 'Osvědčení', 'Spis studenta', 'N');
-- the type of the e-applications registered in the mail register when handed in (PrihlaskaAsyncCallManager), and
-- the setting that sends only that record, not the application's PDF
INSERT INTO SPIS_TYPY_DOKUMENTU (TYDOIDNO, IDENTIFIKATOR, NAZEV, VEC, NAZEV_SPISU, MOZNOST_ODVOLANI)
	VALUES (3, 'E_PRIHLASKA', 'Přihláška ke studiu', 'Elektronická přihláška ke studiu', 'Spis uchazeče', 'N');
INSERT INTO SEZNAM_PARAMETRU (NAZEV, OBLAST, TYP_HODNOTY, UROVEN, VICEPOLOZKOVY, POPIS, POPIS_EN) VALUES ('SPIS_EPR_ELEKTRONICKY_OBRAZ', 'PORTAL', 'T', 'U', 'N', 'E-přihláška do spisové služby i s obrazem PDF', 'E-application to the records service with its PDF');
INSERT INTO PARAMETRY_STAGU (NAZEV, PRACOVISTE, HODNOTA_TEXT, POPIS) VALUES ('SPIS_EPR_ELEKTRONICKY_OBRAZ', NULL, 'N', 'E-přihláška do spisové služby i s obrazem PDF');
