-- Seed data (made up) of the H2 stand-in of the IS/STAG database for the command-line tools.
-- Loaded after cli-schema.sql by cli-tools/run.sh on the first start of its H2 server.

-- the database user of the tools (FormsConnector --username=STAG --password=stag)
CREATE USER IF NOT EXISTS STAG PASSWORD 'stag' ADMIN;
-- the proxy users of the measurements: students with the roles of a student's proxy session
CREATE ROLE IF NOT EXISTS PORTAL_STUDENT;
CREATE ROLE IF NOT EXISTS PORTAL_USER_COMMON;
CREATE USER IF NOT EXISTS ST10001 PASSWORD 'st10001';
CREATE USER IF NOT EXISTS ST10002 PASSWORD 'st10002';
CREATE USER IF NOT EXISTS ST10003 PASSWORD 'st10003';
GRANT PORTAL_STUDENT TO ST10001;
GRANT PORTAL_USER_COMMON TO ST10001;
GRANT PORTAL_STUDENT TO ST10002;
GRANT PORTAL_USER_COMMON TO ST10002;
GRANT PORTAL_STUDENT TO ST10003;
GRANT PORTAL_USER_COMMON TO ST10003;

-- ECTS: an incoming student from Spain (stay 501) and her results
INSERT INTO ECTS_SKOLY (SKOLIDNO, NAZEV, ERASMUS_KOD, STAT) VALUES (1, 'Ukazkova vysoka skola', 'CZ UKAZKA01', 'Czech Republic');
INSERT INTO ECTS_SKOLY (SKOLIDNO, NAZEV, ERASMUS_KOD, STAT) VALUES (2, 'Universidad de Ejemplo', 'E EJEMPLO01', 'Spain');
INSERT INTO ECTS_STUDENTI (OS_CISLO, JMENO, PRIJMENI, DATUM_NAROZENI, STATNI_PRISLUSNOST, EMAIL, ADRESA, FAKULTA, OBOR, TYP_STUDIA, ROCNIK)
	VALUES ('E24001', 'Maria', 'Garcia Lopez', DATE '2003-04-12', 'Spain', 'maria.garcia@ejemplo.example', 'Calle Mayor 1, Valencia', 'FAV', 'Computer Science', 'Bachelor', 3);
INSERT INTO ECTS_PRIJEZDY (STPSIDNO, STPOIDNO, OS_CISLO, SKOLIDNO, AKAD_ROK, DATUM_OD, DATUM_DO)
	VALUES (501, 2, 'E24001', 2, '2025/2026', DATE '2025-09-22', DATE '2026-02-13');
-- her earlier stay (summer school) and the learning agreement of stay 501 with one change
INSERT INTO ECTS_PRIJEZDY (STPSIDNO, STPOIDNO, OS_CISLO, SKOLIDNO, AKAD_ROK, DATUM_OD, DATUM_DO)
	VALUES (401, 2, 'E24001', 2, '2024/2025', DATE '2025-07-07', DATE '2025-07-25');
INSERT INTO ECTS_PRIJEZDY_PREDMETY (STPSIDNO, ZKR_PREDM, NAZEV, SEMESTR, KREDITY, PUVODNI) VALUES (501, 'KIV/PT', 'Programming Techniques', 'ZS', 6, 'A');
INSERT INTO ECTS_PRIJEZDY_PREDMETY (STPSIDNO, ZKR_PREDM, NAZEV, SEMESTR, KREDITY, PUVODNI) VALUES (501, 'KIV/DB1', 'Database Systems', 'ZS', 5, 'A');
INSERT INTO ECTS_PRIJEZDY_PREDMETY (STPSIDNO, ZKR_PREDM, NAZEV, SEMESTR, KREDITY, PUVODNI) VALUES (501, 'KMA/M2', 'Mathematics 2', 'ZS', 5, 'A');
INSERT INTO ECTS_PRIJEZDY_PREDMETY (STPSIDNO, ZKR_PREDM, NAZEV, SEMESTR, KREDITY, PUVODNI) VALUES (501, 'UJP/CJ', 'Czech for Foreigners', 'ZS', 3, 'N');
INSERT INTO ECTS_VYSLEDKY (OS_CISLO, ZKR_PREDM, NAZEV, SEMESTR, KREDITY, ZNAMKA, ECTS_ZNAMKA, SPLNENO) VALUES ('E24001', 'KIV/PT', 'Programming Techniques', 'ZS', 6, '1', 'A', 1);
INSERT INTO ECTS_VYSLEDKY (OS_CISLO, ZKR_PREDM, NAZEV, SEMESTR, KREDITY, ZNAMKA, ECTS_ZNAMKA, SPLNENO) VALUES ('E24001', 'KIV/DB1', 'Database Systems', 'ZS', 5, '2', 'C', 1);
INSERT INTO ECTS_VYSLEDKY (OS_CISLO, ZKR_PREDM, NAZEV, SEMESTR, KREDITY, ZNAMKA, ECTS_ZNAMKA, SPLNENO) VALUES ('E24001', 'KMA/M2', 'Mathematics 2', 'ZS', 5, '4', 'F', 0);
INSERT INTO ECTS_VYSLEDKY (OS_CISLO, ZKR_PREDM, NAZEV, SEMESTR, KREDITY, ZNAMKA, ECTS_ZNAMKA, SPLNENO) VALUES ('E24001', 'UJP/CJ', 'Czech for Foreigners', 'ZS', 3, 'Z', NULL, 1);
-- other students' results in the same courses (the grading scale is computed from them)
INSERT INTO ECTS_STUDENTI (OS_CISLO, JMENO, PRIJMENI, FAKULTA, OBOR, TYP_STUDIA, ROCNIK) VALUES ('A24B0101P', 'Jan', 'Novak', 'FAV', 'Informatika', 'Bakalarsky', 2);
INSERT INTO ECTS_STUDENTI (OS_CISLO, JMENO, PRIJMENI, FAKULTA, OBOR, TYP_STUDIA, ROCNIK) VALUES ('A24B0102P', 'Eva', 'Svobodova', 'FAV', 'Informatika', 'Bakalarsky', 2);
INSERT INTO ECTS_VYSLEDKY (OS_CISLO, ZKR_PREDM, NAZEV, SEMESTR, KREDITY, ZNAMKA, ECTS_ZNAMKA, SPLNENO) VALUES ('A24B0101P', 'KIV/PT', 'Programovaci techniky', 'ZS', 6, '2', 'B', 1);
INSERT INTO ECTS_VYSLEDKY (OS_CISLO, ZKR_PREDM, NAZEV, SEMESTR, KREDITY, ZNAMKA, ECTS_ZNAMKA, SPLNENO) VALUES ('A24B0102P', 'KIV/PT', 'Programovaci techniky', 'ZS', 6, '3', 'D', 1);
INSERT INTO ECTS_VYSLEDKY (OS_CISLO, ZKR_PREDM, NAZEV, SEMESTR, KREDITY, ZNAMKA, ECTS_ZNAMKA, SPLNENO) VALUES ('A24B0101P', 'KIV/DB1', 'Databazove systemy', 'ZS', 5, '1', 'A', 1);
INSERT INTO ECTS_VYSLEDKY (OS_CISLO, ZKR_PREDM, NAZEV, SEMESTR, KREDITY, ZNAMKA, ECTS_ZNAMKA, SPLNENO) VALUES ('A24B0102P', 'KMA/M2', 'Matematika 2', 'ZS', 5, '3', 'E', 1);
INSERT INTO ECTS_VYSLEDKY (OS_CISLO, ZKR_PREDM, NAZEV, SEMESTR, KREDITY, ZNAMKA, ECTS_ZNAMKA, SPLNENO) VALUES ('A24B0101P', 'KMA/M2', 'Matematika 2', 'ZS', 5, '4', 'F', 0);
-- the ECTS grading scale of the faculty FAV
INSERT INTO ECTS_STUPNICE VALUES ('FAV', 1, 'A', 'ECTS grade', 'A', 'N', 'A-E uspesne, F neuspesne', 'A-E passed, F failed', 'ECTS grading scale:');
INSERT INTO ECTS_STUPNICE VALUES ('FAV', 2, 'B', 'ECTS grade', 'A', 'N', 'A-E uspesne, F neuspesne', 'A-E passed, F failed', 'ECTS grading scale:');
INSERT INTO ECTS_STUPNICE VALUES ('FAV', 3, 'C', 'ECTS grade', 'A', 'N', 'A-E uspesne, F neuspesne', 'A-E passed, F failed', 'ECTS grading scale:');
INSERT INTO ECTS_STUPNICE VALUES ('FAV', 4, 'D', 'ECTS grade', 'A', 'N', 'A-E uspesne, F neuspesne', 'A-E passed, F failed', 'ECTS grading scale:');
INSERT INTO ECTS_STUPNICE VALUES ('FAV', 5, 'E', 'ECTS grade', 'A', 'N', 'A-E uspesne, F neuspesne', 'A-E passed, F failed', 'ECTS grading scale:');
INSERT INTO ECTS_STUPNICE VALUES ('FAV', 6, 'F', 'ECTS grade', 'N', 'N', 'A-E uspesne, F neuspesne', 'A-E passed, F failed', 'ECTS grading scale:');

-- ECTS: a stay abroad of the own student A24B0101P (stay 801) with its agreement, one change and results
UPDATE ECTS_STUDENTI SET DATUM_NAROZENI = DATE '2005-01-30', STATNI_PRISLUSNOST = 'Czech Republic', EMAIL = 'jan.novak@student.example',
	ADRESA = 'Americka 12, Plzen' WHERE OS_CISLO = 'A24B0101P';
INSERT INTO ECTS_VYJEZDY (STVYIDNO, OS_CISLO, SKOLIDNO, AKAD_ROK, DATUM_OD, DATUM_DO, TYP_VYJEZDU) VALUES (801, 'A24B0101P', 2, '2025/2026', DATE '2026-02-02', DATE '2026-06-30', 'ERASMUS');
INSERT INTO ECTS_VYJEZDY_PREDMETY VALUES (8011, 801, 'INF-210', 'Algoritmos y Estructuras de Datos', 'LS', 6, 'A', 'Notable', 'B', 1);
INSERT INTO ECTS_VYJEZDY_PREDMETY VALUES (8012, 801, 'INF-230', 'Redes de Computadores', 'LS', 6, 'A', 'Aprobado', 'D', 1);
INSERT INTO ECTS_VYJEZDY_PREDMETY VALUES (8013, 801, 'IDI-100', 'Espanol para extranjeros', 'LS', 3, 'N', 'Suspenso', 'F', 0);
INSERT INTO ECTS_VYJEZDY_NAHRAZENE VALUES (8021, 801, 8011, 'KIV/PT', 'Programovaci techniky', 'LS', 6, 'A');
INSERT INTO ECTS_VYJEZDY_NAHRAZENE VALUES (8022, 801, 8012, 'KIV/PSI', 'Pocitacove site', 'LS', 5, 'A');
INSERT INTO ECTS_VYJEZDY_NAHRAZENE VALUES (8023, 801, 8013, 'UJP/SJ', 'Spanelsky jazyk', 'LS', 2, 'N');
-- the local grade of each ECTS grade (code list of stag-common-schema.sql)
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, POM_HODNOTA, PORADI) VALUES ('ECTS_HODNOCENI', 'A', 'excellent', '1', 1);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, POM_HODNOTA, PORADI) VALUES ('ECTS_HODNOCENI', 'B', 'very good', '1', 2);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, POM_HODNOTA, PORADI) VALUES ('ECTS_HODNOCENI', 'C', 'good', '2', 3);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, POM_HODNOTA, PORADI) VALUES ('ECTS_HODNOCENI', 'D', 'satisfactory', '2', 4);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, POM_HODNOTA, PORADI) VALUES ('ECTS_HODNOCENI', 'E', 'sufficient', '3', 5);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, POM_HODNOTA, PORADI) VALUES ('ECTS_HODNOCENI', 'F', 'fail', '4', 6);

-- the mail register: the own student abroad and his case file, the types of the ECTS documents of a stay
-- abroad that FormsConnector --spisovka registers (SpisovkaDAO.TYDO_IDNO_*)
INSERT INTO STUDENTI (OS_CISLO, CISLO_SPISU) VALUES ('A24B0101P', 'SP-2024-0101');
INSERT INTO SPIS_TYPY_DOKUMENTU (TYDOIDNO, IDENTIFIKATOR, NAZEV, VEC, NAZEV_SPISU) VALUES (32, 'ECTS_LA', 'Learning Agreement', 'Learning Agreement (ECTS)', 'Spis studenta');
INSERT INTO SPIS_TYPY_DOKUMENTU (TYDOIDNO, IDENTIFIKATOR, NAZEV, VEC, NAZEV_SPISU) VALUES (33, 'ECTS_TOR', 'Transcript of Records', 'Transcript of Records (ECTS)', 'Spis studenta');
INSERT INTO SPIS_TYPY_DOKUMENTU (TYDOIDNO, IDENTIFIKATOR, NAZEV, VEC, NAZEV_SPISU) VALUES (34, 'ECTS_SAF', 'Student Application Form', 'Student Application Form (ECTS)', 'Spis studenta');
INSERT INTO SPIS_TYPY_DOKUMENTU (TYDOIDNO, IDENTIFIKATOR, NAZEV, VEC, NAZEV_SPISU) VALUES (35, 'ECTS_POF', 'Potvrzení o studijním pobytu', 'Potvrzení o studijním pobytu', 'Spis studenta');
INSERT INTO SPIS_TYPY_DOKUMENTU (TYDOIDNO, IDENTIFIKATOR, NAZEV, VEC, NAZEV_SPISU) VALUES (36, 'ECTS_CHLA', 'Changes to Learning Agreement', 'Changes to Learning Agreement (ECTS)', 'Spis studenta');
INSERT INTO SPIS_TYPY_DOKUMENTU (TYDOIDNO, IDENTIFIKATOR, NAZEV, VEC, NAZEV_SPISU) VALUES (37, 'ECTS_POR', 'Potvrzení o pobytu', 'Potvrzení o pobytu (ECTS)', 'Spis studenta');

-- measurements: the proxy users and the data of the enrolment tests
INSERT INTO VYKON_PROXY_UZIVATELE (LOGIN) VALUES ('ST10001');
INSERT INTO VYKON_PROXY_UZIVATELE (LOGIN) VALUES ('ST10002');
INSERT INTO VYKON_PROXY_UZIVATELE (LOGIN) VALUES ('ST10003');
INSERT INTO VYKON_DATA_PREDZ VALUES ('ST10001', 'KIV', 'PT', '2026', 'ZS', 'A', 101, 9001, 9002);
INSERT INTO VYKON_DATA_PREDZ VALUES ('ST10002', 'KIV', 'DB1', '2026', 'ZS', 'A', 101, 9011, 9012);
INSERT INTO VYKON_DATA_TERMINY VALUES ('ST10001', 7001, -1, 101, 'KIV', 'PT', '2026', 'ZS', '2026', 'Z');
INSERT INTO VYKON_DATA_TERMINY VALUES ('ST10002', 7002, -1, 101, 'KIV', 'DB1', '2026', 'ZS', '2026', 'Z');

-- graduates: two in the study records, one of them in the sample
INSERT INTO ABN_ABSOLVENTI VALUES ('A19B0007P', 'Petr', 'Dvorak', NULL, 'Bc.', '9805121234', 203, 'Univerzitni 8', '30100', 'Plzen-mesto',
	DATE '1998-05-12', 'BC-2022-0141', 'N', 'Ing. Karel Maly', 'FAV', '7', DATE '2022-06-24', 'P', '2022', '2019', 'Informatika', 'Informatika', 'Bc.', 2022);
INSERT INTO ABN_ABSOLVENTI VALUES ('A03N0101P', 'Lucie', 'Kralova', 'Ing.', NULL, '8107223456', 203, 'Klatovska 51', '30100', 'Plzen-mesto',
	DATE '1981-07-22', 'ING-2004-0077', 'A', 'Doc. Jana Bila', 'FEL', '0', DATE '2004-06-30', 'P', '2004', '2002', 'Elektrotechnika', 'Elektronika', 'Ing.', 2004);
INSERT INTO ABS_TESTOVACI_VZOREK (INICIALY, ROD_CISLO) VALUES ('PD', '9805121234');
