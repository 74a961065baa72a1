-- Seed data of the web application's STAG database (made up). Run after schema.sql.

-- the login user of the data sources (stag_portal_user), created with the database as its admin
GRANT USER_COMMON TO STAG_PORTAL;

-- ---------------------------------------------------------------------------------------------
-- Calendar 1.1.2020 - 31.12.2040: academic year from 1 September; winter semester teaching from
-- 22 September to 19 December, then exams (ZZ) to 15 February; summer semester teaching to
-- 15 May, exams (LZ) to 30 June, holidays (LP) in July and August; a few holidays (Sv).
-- ---------------------------------------------------------------------------------------------
INSERT INTO KALENDAR (DATUM, ROK_PLATNOSTI, DEN, ROZVRH_DEN, TYP_ROZVRH_DNE, TYP_TYDNE, CISLO_TYDNE)
SELECT d.DATUM,
	TO_CHAR(EXTRACT(YEAR FROM d.DATUM) - CASE WHEN d.M < 9 THEN 1 ELSE 0 END),
	DECODE(ISO_DAY_OF_WEEK(d.DATUM), 1, 'Po', 2, 'Út', 3, 'St', 4, 'Čt', 5, 'Pá', 6, 'So', 'Ne'),
	CASE WHEN TO_CHAR(d.DATUM, 'MM-DD') IN ('01-01', '05-01', '05-08', '07-05', '07-06', '09-28', '10-28', '11-17', '12-24', '12-25', '12-26') THEN 'Sv'
		ELSE DECODE(ISO_DAY_OF_WEEK(d.DATUM), 1, 'Po', 2, 'Út', 3, 'St', 4, 'Čt', 5, 'Pá', 6, 'So', 'Ne') END,
	CASE
		WHEN (d.M = 9 AND d.DD >= 22) OR d.M IN (10, 11) OR (d.M = 12 AND d.DD <= 19) THEN 'ZV'
		WHEN d.M >= 9 OR d.M = 1 OR (d.M = 2 AND d.DD <= 15) THEN 'ZZ'
		WHEN d.M IN (2, 3, 4) OR (d.M = 5 AND d.DD <= 15) THEN 'LV'
		WHEN d.M IN (5, 6) THEN 'LZ'
		ELSE 'LP' END,
	CASE WHEN MOD(ISO_WEEK(d.DATUM), 2) = 1 THEN 'L' ELSE 'S' END,
	ISO_WEEK(d.DATUM)
FROM (
	SELECT DATEADD(DAY, X, DATE '2020-01-01') AS DATUM,
		EXTRACT(MONTH FROM DATEADD(DAY, X, DATE '2020-01-01')) AS M,
		EXTRACT(DAY FROM DATEADD(DAY, X, DATE '2020-01-01')) AS DD
	FROM SYSTEM_RANGE(0, 7670)
) d;

-- one recorded change of the IS/STAG parameters
INSERT INTO CISELNIKY_ZMENY (CIZMIDNO, TABULKA, CISELNIK, POSLEDNI_ZMENA)
VALUES (CISELNIKY_ZMENY_SEQ.NEXTVAL, 'PARAMETRY_STAGU', 'WWW_CLEAN_URL', DATE '2026-01-05');

-- ---------------------------------------------------------------------------------------------
-- Workplaces: the university, faculties, departments
-- ---------------------------------------------------------------------------------------------
INSERT INTO CIS_PRACOVIST (ZKR, NAD_PRAC_ZKR, TYP_PRAC, NAZEV) VALUES ('UNI', NULL, 'U', 'Univerzita (ukázková)');
INSERT INTO CIS_PRACOVIST (ZKR, NAD_PRAC_ZKR, TYP_PRAC, NAZEV) VALUES ('FAV', 'UNI', 'F', 'Fakulta aplikovaných věd');
INSERT INTO CIS_PRACOVIST (ZKR, NAD_PRAC_ZKR, TYP_PRAC, NAZEV) VALUES ('KIV', 'FAV', 'K', 'Katedra informatiky a výpočetní techniky');
INSERT INTO CIS_PRACOVIST (ZKR, NAD_PRAC_ZKR, TYP_PRAC, NAZEV) VALUES ('KMA', 'FAV', 'K', 'Katedra matematiky');

INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, ZKRATKA, PORADI) VALUES ('DEN', 'Po', 'Pondělí', 'Po', 1);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, ZKRATKA, PORADI) VALUES ('DEN', 'Út', 'Úterý', 'Út', 2);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, ZKRATKA, PORADI) VALUES ('DEN', 'St', 'Středa', 'St', 3);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, ZKRATKA, PORADI) VALUES ('DEN', 'Čt', 'Čtvrtek', 'Čt', 4);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, ZKRATKA, PORADI) VALUES ('DEN', 'Pá', 'Pátek', 'Pá', 5);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, ZKRATKA, PORADI) VALUES ('DEN', 'So', 'Sobota', 'So', 6);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, ZKRATKA, PORADI) VALUES ('DEN', 'Ne', 'Neděle', 'Ne', 7);

-- ---------------------------------------------------------------------------------------------
-- Code lists the shared calendar queries read: names of the days (DEN, DEN_EN) and the period
-- types of the calendar (TYP_ROZVRH_DNE; POM_HODNOTA the semester the portal's filters offer in
-- the period, ';rok_plus' when they move on to the next academic year).
-- ---------------------------------------------------------------------------------------------
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, ZKRATKA, PORADI) VALUES ('DEN_EN', 'Po', 'Monday', 'Mo', 1);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, ZKRATKA, PORADI) VALUES ('DEN_EN', 'Út', 'Tuesday', 'Tu', 2);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, ZKRATKA, PORADI) VALUES ('DEN_EN', 'St', 'Wednesday', 'We', 3);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, ZKRATKA, PORADI) VALUES ('DEN_EN', 'Čt', 'Thursday', 'Th', 4);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, ZKRATKA, PORADI) VALUES ('DEN_EN', 'Pá', 'Friday', 'Fr', 5);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, ZKRATKA, PORADI) VALUES ('DEN_EN', 'So', 'Saturday', 'Sa', 6);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, ZKRATKA, PORADI) VALUES ('DEN_EN', 'Ne', 'Sunday', 'Su', 7);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, ZKRATKA, POM_HODNOTA, PORADI) VALUES ('TYP_ROZVRH_DNE', 'ZV', 'Zimní semestr - výuka', 'ZS výuka', 'ZS', 1);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, ZKRATKA, POM_HODNOTA, PORADI) VALUES ('TYP_ROZVRH_DNE', 'ZZ', 'Zimní semestr - zkouškové období', 'ZS zkoušky', 'ZS', 2);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, ZKRATKA, POM_HODNOTA, PORADI) VALUES ('TYP_ROZVRH_DNE', 'LV', 'Letní semestr - výuka', 'LS výuka', 'LS', 3);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, ZKRATKA, POM_HODNOTA, PORADI) VALUES ('TYP_ROZVRH_DNE', 'LZ', 'Letní semestr - zkouškové období', 'LS zkoušky', 'LS', 4);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, ZKRATKA, POM_HODNOTA, PORADI) VALUES ('TYP_ROZVRH_DNE', 'LP', 'Letní semestr - prázdniny', 'prázdniny', 'ZS;rok_plus', 5);

-- The catalogue of the system parameters and a few values for the whole university
INSERT INTO SEZNAM_PARAMETRU (NAZEV, OBLAST, TYP_HODNOTY, UROVEN, VICEPOLOZKOVY, POPIS, POPIS_EN) VALUES ('WWW_CLEAN_URL', 'PORTAL', 'T', 'U', 'N', 'Adresa portálu', 'Address of the portal');
INSERT INTO SEZNAM_PARAMETRU (NAZEV, OBLAST, TYP_HODNOTY, UROVEN, VICEPOLOZKOVY, POPIS, POPIS_EN) VALUES ('ZMENA_OBS_RA', 'ROZVRH', 'T', 'K', 'N', 'Změny u obsazených rozvrhových akcí', 'Changes of occupied timetable events');
INSERT INTO SEZNAM_PARAMETRU (NAZEV, OBLAST, TYP_HODNOTY, UROVEN, VICEPOLOZKOVY, POPIS, POPIS_EN) VALUES ('URL_KNIHOVNY', 'KNIHOVNA', 'T', 'U', 'N', 'Adresa knihovny univerzity', 'Address of the university library');
INSERT INTO SEZNAM_PARAMETRU (NAZEV, OBLAST, TYP_HODNOTY, UROVEN, VICEPOLOZKOVY, POPIS, POPIS_EN) VALUES ('URL_KNIHOVNY_KATALOG', 'KNIHOVNA', 'T', 'U', 'N', 'Adresa katalogu knihovny', 'Address of the library catalogue');
INSERT INTO PARAMETRY_STAGU (NAZEV, PRACOVISTE, HODNOTA_TEXT, POPIS) VALUES ('URL_KNIHOVNY', NULL, 'http://localhost:8080/knihovna/', 'Adresa knihovny univerzity');
INSERT INTO PARAMETRY_STAGU (NAZEV, PRACOVISTE, HODNOTA_TEXT, POPIS) VALUES ('URL_KNIHOVNY_KATALOG', NULL, 'http://localhost:8080/knihovna/katalog?isbn=', 'Adresa katalogu knihovny');

-- Items and parameters of a report
INSERT INTO PARAMETRY_SESTAV (VYSTUP, DRUH, POUZIVANA_ZKRATKA, NAZEV, POPIS) VALUES ('ROZVRH_PREDMETU', 'POLOZKA', 'ZKR_PREDM', 'Zkratka předmětu', 'Katedra/zkratka předmětu');
INSERT INTO PARAMETRY_SESTAV (VYSTUP, DRUH, POUZIVANA_ZKRATKA, NAZEV, POPIS) VALUES ('ROZVRH_PREDMETU', 'POLOZKA', 'DEN', 'Den', 'Den v týdnu rozvrhové akce');
INSERT INTO PARAMETRY_SESTAV (VYSTUP, DRUH, POUZIVANA_ZKRATKA, NAZEV, POPIS) VALUES ('ROZVRH_PREDMETU', 'PARAMETR', 'ROK', 'Akademický rok', 'Akademický rok rozvrhu');
INSERT INTO PARAMETRY_SESTAV (VYSTUP, DRUH, POUZIVANA_ZKRATKA, NAZEV, POPIS) VALUES ('ROZVRH_PREDMETU', 'PARAMETR', 'SEMESTR', 'Semestr', 'Semestr rozvrhu (ZS, LS)');

-- ---------------------------------------------------------------------------------------------
-- A few rooms, teachers, subjects, a programme with a field, a student, exam terms
-- ---------------------------------------------------------------------------------------------
INSERT INTO BUDOVY (ZKR_BUDOVY, NAZEV, LOKALITA) VALUES ('UU', 'Učebnový pavilon U', 'UL');
INSERT INTO BUDOVY (ZKR_BUDOVY, NAZEV, LOKALITA) VALUES ('UP', 'Laboratoře P', 'UL');
INSERT INTO MISTNOSTI (ZKR_BUDOVY, CISLO_MIST, KAPACITA, PRAC_ZKR, SPOL_FOND, TYP) VALUES ('UU', '101', 120, NULL, 'A', 'P');
INSERT INTO MISTNOSTI (ZKR_BUDOVY, CISLO_MIST, KAPACITA, PRAC_ZKR, SPOL_FOND, TYP) VALUES ('UU', '205', 30, NULL, 'A', 'S');
INSERT INTO MISTNOSTI (ZKR_BUDOVY, CISLO_MIST, KAPACITA, PRAC_ZKR, SPOL_FOND, TYP) VALUES ('UP', '104', 24, 'KIV', 'N', 'PC');

INSERT INTO UCITELE (UCITIDNO, JMENO, PRIJMENI, TITUL_PRED, TITUL_ZA, PRAC_ZKR, EMAIL) VALUES (1001, 'Jan', 'Novák', 'Ing.', 'Ph.D.', 'KIV', 'novak@example.org');
INSERT INTO UCITELE (UCITIDNO, JMENO, PRIJMENI, TITUL_PRED, TITUL_ZA, PRAC_ZKR, EMAIL) VALUES (1002, 'Marie', 'Svobodová', 'doc. RNDr.', 'CSc.', 'KMA', 'svobodova@example.org');
INSERT INTO ZAMESTNANCI (UCITIDNO, PRAC_ZKR, FUNKCE) VALUES (1002, 'KIV', 'odborná asistentka');

INSERT INTO PREDMETY (PRAC_ZKR, ZKR_PREDM, ROK_VARIANTY, CZ_NAZEV, AN_NAZEV, CRD, VYUKA_ZS, VYUKA_LS) VALUES ('KIV', 'PPA1', '2026', 'Programování 1', 'Programming 1', 6, 'A', 'N');
INSERT INTO PREDMETY (PRAC_ZKR, ZKR_PREDM, ROK_VARIANTY, CZ_NAZEV, AN_NAZEV, CRD, VYUKA_ZS, VYUKA_LS) VALUES ('KMA', 'MA1', '2026', 'Matematická analýza 1', 'Calculus 1', 6, 'A', 'N');

INSERT INTO STUDIJNI_PROGRAMY (STPRIDNO, KODSP_I, CZ_NAZEV, FAKULTA_SP, TYP, FORMA, STAND_DELKA, PLATNY_OD) VALUES (1, 'B0613A140014', 'Informatika', 'FAV', 'B', 'P', '3', '2020');
INSERT INTO OBORY (OBORIDNO, STPRIDNO, CISOBORU, CISSPEC, CZ_NAZEV, PLATNY_OD) VALUES (11, 1, 'INF', '00', 'Informatika', '2020');
INSERT INTO STUDENTI (OS_CISLO, JMENO, PRIJMENI, STAV, STPRIDNO, OBORIDNO, FAKULTA, ROCNIK) VALUES ('A26B0001P', 'Tomáš', 'Studentský', 'S', 1, 11, 'FAV', 1);

INSERT INTO TERMINY (TERMIDNO, PRAC_ZKR, ZKR_PREDM, ROK_PLATNOSTI, SEMESTR, UCITIDNO, DATUM, CAS_OD, CAS_DO, ZKR_BUDOVY, CISLO_MIST, LIMIT)
VALUES (1, 'KIV', 'PPA1', '2026', 'ZS', 1001, DATE '2027-01-11', TIMESTAMP '2027-01-11 09:00:00', TIMESTAMP '2027-01-11 11:00:00', 'UP', '104', 24);
INSERT INTO STUDENTI_TERMINU (TERMIDNO, OS_CISLO) VALUES (1, 'A26B0001P');
INSERT INTO TERMINY_PR (TERMIDNO, KOMISEIDNO, FAKULTA, ROK_PLATNOSTI, DATUM, CAS, CAS_DO, ZKR_BUDOVY, CISLO_MIST) VALUES (1, 1, 'FAV', '2026', DATE '2027-06-15', '08:00', '15:00', 'UU', '205');
INSERT INTO KVALIFIKACNI_PRACE (ADIPIDNO, OS_CISLO, KATEDRA, TYP_PRACE, NAZEV, ROK_ZADANI) VALUES (1, 'A26B0001P', 'KIV', 'B', 'Ukázková bakalářská práce', '2026');

-- Code lists the code-list DAO reads
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, PORADI) VALUES ('FAKULTA', 'FAV', 'Fakulta aplikovaných věd', 'Faculty of Applied Sciences', 'FAV', 1);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, PORADI) VALUES ('ROCNIK', '1', '1. ročník', '1st year', '1', 1);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, PORADI) VALUES ('ROCNIK', '2', '2. ročník', '2nd year', '2', 2);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, PORADI) VALUES ('ROCNIK', '3', '3. ročník', '3rd year', '3', 3);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, PORADI) VALUES ('TYP_PROGRAMU', 'B', 'Bakalářský', 'Bachelor', 'Bc', 1);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, PORADI) VALUES ('TYP_PROGRAMU', 'N', 'Navazující magisterský', 'Master', 'NMgr', 2);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, PORADI) VALUES ('FORMA_STUDIA', 'P', 'Prezenční', 'Full-time', 'P', 1);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, PORADI) VALUES ('FORMA_STUDIA', 'K', 'Kombinovaná', 'Combined', 'K', 2);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, PORADI) VALUES ('CASOVA_RADA', 'STD', 'Standardní', 'Standard', 'STD', 1);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, POM_HODNOTA, PORADI) VALUES ('TYP_PRACE', 'B', 'Bakalářská práce', 'Bachelor thesis', 'BP', 'A', 1);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, POM_HODNOTA, PORADI) VALUES ('TYP_PRACE', 'D', 'Diplomová práce', 'Master thesis', 'DP', 'A', 2);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, PORADI) VALUES ('VZTAH_K_PRACI', 'V', 'Vedoucí', 'Supervisor', 'V', 1);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, PORADI) VALUES ('VZTAH_K_PRACI', 'O', 'Oponent', 'Opponent', 'O', 2);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, PORADI) VALUES ('SKUPINA_OBORU', 'INF', 'Informatika', 'Computer science', 'INF', 1);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, ZKRATKA, POM_HODNOTA, PORADI) VALUES ('ECTS_HODNOCENI', 'A', 'výborně', 'A', '1', 1);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, ZKRATKA, POM_HODNOTA, PORADI) VALUES ('ECTS_HODNOCENI', 'C', 'velmi dobře', 'C', '2', 2);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, ZKRATKA, POM_HODNOTA, PORADI) VALUES ('ECTS_HODNOCENI', 'E', 'dobře', 'E', '3', 3);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, ZKRATKA, POM_HODNOTA, PORADI) VALUES ('ECTS_HODNOCENI', 'F', 'nevyhověl', 'F', '4', 4);

-- Time series STD (45-minute hours from 7:30), a study plan
INSERT INTO CASOVE_RADY (KOD, HODINA, CAS_OD, CAS_DO)
SELECT 'STD', X, DATEADD(MINUTE, (X - 1) * 55, TIMESTAMP '2000-01-01 07:30:00'), DATEADD(MINUTE, (X - 1) * 55 + 45, TIMESTAMP '2000-01-01 07:30:00')
  FROM SYSTEM_RANGE(1, 14);
INSERT INTO STUDIJNI_PLANY (STPLIDNO, OBORIDNO, ROK_PLATNOSTI, NAZEVPLANU, VERZE) VALUES (111, 11, '2026', 'Informatika - plán pro rok 2026', 'A');

-- States, address registers, schools, literature, states of records
INSERT INTO CIS_STATU (STATIDNO, STAT, STAT_EN, KOD_ISO) VALUES (203, 'Česká republika', 'Czech Republic', 'CZ');
INSERT INTO CIS_STATU (STATIDNO, STAT, STAT_EN, KOD_ISO) VALUES (703, 'Slovenská republika', 'Slovak Republic', 'SK');
INSERT INTO CIS_OKRESU (OKRESIDNO, KOD, NAZEV) VALUES (1, 'PM', 'Ukázkový okres');
INSERT INTO CIS_OBCI (OBECIDNO, OKRESIDNO, NAZEV) VALUES (1, 1, 'Ukázkov');
INSERT INTO CIS_CASTI_OBCI (CCOBIDNO, OBECIDNO, NAZEV) VALUES (1, 1, 'Ukázkov - střed');
INSERT INTO CIS_POST (POSTIDNO, CCOBIDNO, PSC, NAZEV_POSTY) VALUES (1, 1, '301 00', 'Ukázkov 1');
INSERT INTO SKOLY (SKOLAIDNO, STATIDNO, NAZEV, NAZEV_EN, MESTO) VALUES (1, 203, 'Univerzita (ukázková)', 'University (sample)', 'Ukázkov');
INSERT INTO STREDNI_SKOLY (SSKOLIDNO, IZO, NAZEV, MESTO, ULICE, PSC, ZRIZENA_ROK) VALUES (1, '000000001', 'Gymnázium (ukázkové)', 'Ukázkov', 'Školní 1', '301 00', 1950);
INSERT INTO OBORY_SS (KOD, NAZEV) VALUES ('7941K41', 'Gymnázium');
INSERT INTO LITERATURA (LITIDNO, IDENT_V_SYST, AUTOR, NAZEV, VYDAVATEL, ROK_VYDANI, ISBN, PRAC_ZKR) VALUES (1, 'LIT0001', 'Autor, Ukázkový', 'Úvod do programování', 'Nakladatelství (ukázkové)', 2020, '978-80-000-0000-1', 'KIV');
INSERT INTO STAVY (ZASTIDNO, NAZEV, NAZEV_EN) VALUES (1, 'Podaná', 'Submitted');
INSERT INTO STAVY (ZASTIDNO, NAZEV, NAZEV_EN) VALUES (2, 'Schválená', 'Approved');
INSERT INTO STAVY (ZASTIDNO, NAZEV, NAZEV_EN) VALUES (3, 'Zamítnutá', 'Rejected');
INSERT INTO PRECHODY_STAVU (ZASTIDNO_Z, ZASTIDNO_DO, ID_ROLE) VALUES (1, 2, 'SP');
INSERT INTO PRECHODY_STAVU (ZASTIDNO_Z, ZASTIDNO_DO, ID_ROLE) VALUES (1, 3, NULL);
