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
