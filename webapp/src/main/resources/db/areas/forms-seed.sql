-- Seed rows of the area "forms" (the web-forms core's search pages, bean editor, visualisation, data
-- transfer, EWP update): small and made up.

-- ISCED codes of the fields of education (ISCEDSearchPage, code list ISCED)
INSERT INTO CIS_ISCED (KOD, NAZEV, NAZEV_EN, VERZE, PORADI) VALUES ('0541', 'Matematika', 'Mathematics', '2013', 1);
INSERT INTO CIS_ISCED (KOD, NAZEV, NAZEV_EN, VERZE, PORADI) VALUES ('0613', 'Vývoj a analýza software a aplikací', 'Software and applications development and analysis', '2013', 2);

-- a field of study of the sample grammar school (OBOR_SS_VAZBA_SS)
INSERT INTO OBORY_SS_SKOLY (IZO, KOD_OBORU, PLATNOST_OD, PLATNOST_DO) VALUES ('000000001', '7941K41', DATE '1990-09-01', NULL);

-- approval types (BeanEditor): consent to the processing of personal data (checkbox) and the choice of
-- the accommodation (buttons), with their answers and whom they are for
INSERT INTO SCHVALOVANI_TYPY (SCHTIDNO, NAZEV_CZ, NAZEV_AN, PORADI, SCHVALOVANI_JAK, ZOBRAZIT_KDE, VYSVETLENI_CZ, PLATNOST, ZMENENO)
	VALUES (1, 'Souhlas se zpracováním osobních údajů', 'Consent to the processing of personal data', 1, 'C', 'S', 'Souhlasím se zpracováním osobních údajů.', 'A', DATE '2026-09-01');
INSERT INTO SCHVALOVANI_TYPY (SCHTIDNO, NAZEV_CZ, NAZEV_AN, PORADI, SCHVALOVANI_JAK, ZOBRAZIT_KDE, VYSVETLENI_CZ, PLATNOST, ZMENENO)
	VALUES (2, 'Zájem o ubytování', 'Accommodation', 2, 'V', 'S', 'Máte zájem o ubytování na kolejích?', 'A', DATE '2026-09-01');
INSERT INTO SCHVALOVANI_MOZNE_HODNOTY (SCMHIDNO, SCHTIDNO, PORADI, HODNOTA_CZ, HODNOTA_AN, LZE_ZVOLIT) VALUES (1, 2, 1, 'Ano', 'Yes', 'A');
INSERT INTO SCHVALOVANI_MOZNE_HODNOTY (SCMHIDNO, SCHTIDNO, PORADI, HODNOTA_CZ, HODNOTA_AN, LZE_ZVOLIT) VALUES (2, 2, 2, 'Ne', 'No', 'A');
INSERT INTO SCHVALOVANI_PRO_KOHO (SCPKIDNO, SCHTIDNO, FAKULTA, TYP, FORMA) VALUES (1, 2, 'FAV', 'B', 'P');

-- the plan 111 of the field Informatika (visualisation of the study): the compulsory module with both
-- subjects of 2026 and a group of optional modules (one module, a block of elective subjects); the
-- student A26B0001P passed Programming 1 and is enrolled in Calculus 1 (the common pages' syllabus counts him)
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, POM_HODNOTA, PORADI) VALUES ('TYP_ZK', '1', 'Zkouška', 'Exam', 'Zk', NULL, 1);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, POM_HODNOTA, PORADI) VALUES ('TYP_ZK', '2', 'Zápočet', 'Credit', 'Zp', NULL, 2);
UPDATE PREDMETY SET TYP_ZK = 1, JEDNOTEK_PR = 2, JEDNOTEK_CV = 2 WHERE ROK_VARIANTY = '2026';
INSERT INTO SEGMENTY (SESPIDNO, ZKRATKA, NAZEV_SEGMENTU, CZ_NAZEV_MODULU, AN_NAZEV_MODULU, FAKULTA, ROK_PLATNOSTI) VALUES (201, 'INF-P', 'Povinné předměty Informatiky', 'Základ', 'Core', 'FAV', '2026');
INSERT INTO SEGMENTY (SESPIDNO, ZKRATKA, NAZEV_SEGMENTU, CZ_NAZEV_MODULU, AN_NAZEV_MODULU, MIN_CRD_B_BLOKU, FAKULTA, ROK_PLATNOSTI) VALUES (202, 'INF-M', 'Modul matematika', 'Matematika', 'Mathematics', 6, 'FAV', '2026');
INSERT INTO SKUPINY_SEGMENTU (ORIDNO, STPLIDNO, NAZEV_SKUPINY, NAZEV_SKUPINY_EN) VALUES (301, 111, 'Specializace', 'Specialisation');
INSERT INTO SEGMENTY_PLANU (STPLIDNO, SESPIDNO, PORADI_SEGMENTU, SKUPINOVY_SEGMENT, ORIDNO) VALUES (111, 201, 1, '0', NULL);
INSERT INTO SEGMENTY_PLANU (STPLIDNO, SESPIDNO, PORADI_SEGMENTU, SKUPINOVY_SEGMENT, ORIDNO) VALUES (111, 202, 2, '1', 301);
INSERT INTO BLOKY (BLOKIDNO, SESPIDNO, CZ_NAZEV_BLOKU, EN_NAZEV_BLOKU, STATUT, MIN_KRED, PORADI_BLOKU) VALUES (401, 201, 'Povinné předměty', 'Compulsory courses', 'A', 6, 1);
INSERT INTO BLOKY (BLOKIDNO, SESPIDNO, CZ_NAZEV_BLOKU, EN_NAZEV_BLOKU, STATUT, MIN_KRED, PORADI_BLOKU) VALUES (402, 202, 'Povinně volitelné předměty', 'Elective courses', 'B', 6, 1);
INSERT INTO PREDMETY_BLOKU (BLOKIDNO, PRAC_ZKR, ZKR_PREDM, ROK_VARIANTY, ROCNIK, SEMESTR, PORADI) VALUES (401, 'KIV', 'PPA1', '2026', '1', 'ZS', 1);
INSERT INTO PREDMETY_BLOKU (BLOKIDNO, PRAC_ZKR, ZKR_PREDM, ROK_VARIANTY, ROCNIK, SEMESTR, PORADI) VALUES (402, 'KMA', 'MA1', '2026', '1', 'ZS', 1);
INSERT INTO ZAPSANE_PREDMETY (OS_CISLO, PRAC_ZKR, ZKR_PREDM, ROK_VARIANTY, ROK_PLATNOSTI, SEMESTR, STATUT, HODNOCENI, KONECNE, DATUM_HODNOCENI, UCITIDNO)
	VALUES ('A26B0001P', 'KIV', 'PPA1', '2026', '2026', 'ZS', 'A', '1', 'A', DATE '2027-01-20', 1001);
INSERT INTO ZAPSANE_PREDMETY (OS_CISLO, PRAC_ZKR, ZKR_PREDM, ROK_VARIANTY, ROK_PLATNOSTI, SEMESTR, STATUT) VALUES ('A26B0001P', 'KMA', 'MA1', '2026', '2026', 'ZS', 'B');

-- a mobility contract of the department KIV with the sample university, agreed through EWP
INSERT INTO MOBILITY_SMLOUVY (MOSMIDNO, NAZEV, CIZI_SKOLAIDNO, DOMACI_PRAC_ZKR, KOD_ISCED, STAV, AKAD_ROK_OD, AKAD_ROK_DO, PRO_EWP, DATUM_UZAVRENI)
	VALUES (501, 'Erasmus+ KIV - Univerzita (ukázková)', 1, 'KIV', '0613', 'A', '2025', '2029', 'A', DATE '2025-03-01');

-- EWP: the agreement of the mobility contract 501 with a partner university, signed by us, and the learning
-- agreement of a mobility there
INSERT INTO EWP_IIA (MOSMIDNO, HEI_ID, IIA_ID, JSON_DATA, PODPIS_NAS, PODPIS_PARTNER, AKTUALNI_VERZE)
	VALUES (501, 'uni-partner.example.eu', 'IIA-2026-7', '{"partner":[{"hei-id":"uni-partner.example.eu","iia-id":"IIA-2026-7"},{"hei-id":"zcu.example.cz","iia-id":"501"}]}', DATE '2026-10-01', NULL, 'A');
INSERT INTO EWP_LA (OMOBILITY_ID, STPSIDNO, STVYIDNO, HEI_ID, JSON_DATA, DATUM_PODPISU_STUDENT, DATUM_PODPISU_DC, DATUM_PODPISU_DC_CIZI)
	VALUES ('2026001', 601, 701, 'uni-partner.example.eu', '{}', DATE '2026-10-02', DATE '2026-10-03', NULL);

-- the address of the EWP network (its stand-in cz.zcu.stubs.ewp.EwpNetworkStandIn on this machine)
INSERT INTO PARAMETRY_STAGU (NAZEV, HODNOTA_TEXT, POPIS) VALUES ('EWP_NETWORK_URL', 'http://localhost:8098/', 'Adresa sítě EWP (ESB)');

-- the plan 112 of the field Informatika for the student's next year 2027 (the year choice of the
-- visualisation shows it), with the compulsory module
INSERT INTO STUDIJNI_PLANY (STPLIDNO, OBORIDNO, ROK_PLATNOSTI, NAZEVPLANU, VERZE) VALUES (112, 11, '2027', 'Informatika - plán pro rok 2027', 'A');
INSERT INTO SEGMENTY_PLANU (STPLIDNO, SESPIDNO, PORADI_SEGMENTU, SKUPINOVY_SEGMENT, ORIDNO) VALUES (112, 201, 1, '0', NULL);
