-- The daily notifications: rows that make today one notification of each kind (dates from the day of loading).
-- the e-mail of the second student (the first one's is in portal-seed.sql)
UPDATE STUDENTI SET EMAIL = 'cekatelova@students.example.org' WHERE OS_CISLO = 'A26B0002P' AND EMAIL IS NULL;
-- the applicant 7003 has not handed in the school-leaving certificate, due in three days
INSERT INTO PRIHLASKY_POVINNOSTI (PRPOIDNO, OSOBIDNO, NAZEV, NAZEV_EN, TERMIN) VALUES (1, 7003, 'Ověřená kopie maturitního vysvědčení', 'Certified copy of the school-leaving certificate', TRUNC(SYSDATE) + 3);
-- a scholarship awarded yesterday to the student
INSERT INTO STIPENDIA (STIPIDNO, OS_CISLO, DRUH, DRUH_EN, CASTKA, DATUM_PRIDELENI) VALUES (1, 'A26B0001P', 'Prospěchové stipendium', 'Merit scholarship', 5000, TRUNC(SYSDATE) - 1);
-- a request for recognition of KMA/MA1 filed ten days ago without the guarantor's (1002) statement, its time limit in three days
INSERT INTO ZADOSTI_STUDENTA (ZADIDNO, OS_CISLO, TYP, STAV, DATUM_PODANI, LHUTA_VYRIZENI, VYRIZUJE_UCITIDNO) VALUES (1, 'A26B0001P', 'UZNANI', 'P', TRUNC(SYSDATE) - 10, TRUNC(SYSDATE) + 3, 1102);
INSERT INTO ZADOSTI_UZNANI_PREDMETU (ZAUPIDNO, ZADIDNO, PRAC_ZKR, ZKR_PREDM, GARANT_UCITIDNO) VALUES (1, 1, 'KMA', 'MA1', 1002);
-- the student came back yesterday from a stay abroad
INSERT INTO STUDENTI_VYJEZDY (STVYIDNO, OS_CISLO, INSTITUCE, DATUM_OD, DATUM_DO) VALUES (1, 'A26B0001P', 'Technische Universität Dresden', TRUNC(SYSDATE) - 120, TRUNC(SYSDATE) - 1);
-- a pre-enrolment period that ends tomorrow: the student has one course chosen only, and saved yesterday
-- KIV/PPA1, which he took in 2026 already
INSERT INTO PREDZAPIS_TERMINY (PZTEIDNO, POPIS, DATUM_OD, DATUM_DO, POCET_STUDENTU) VALUES (20, 'Předzápis FAV', TRUNC(SYSDATE) - 6, TRUNC(SYSDATE) + 1, 120);
INSERT INTO PREDZAPIS_PREDMETY (OS_CISLO, PRAC_ZKR, ZKR_PREDM, ROK_PLATNOSTI, SEMESTR, ULOZENO) VALUES ('A26B0001P', 'KMA', 'MA1', '2027', 'ZS', 'N');
INSERT INTO PREDZAPIS_PREDMETY (OS_CISLO, PRAC_ZKR, ZKR_PREDM, ROK_PLATNOSTI, SEMESTR, ULOZENO, DATUM_ULOZENI) VALUES ('A26B0001P', 'KIV', 'PPA1', '2027', 'ZS', 'A', TRUNC(SYSDATE) - 1);
-- an exam term of teacher 1001 three days ago whose student has no grade
INSERT INTO TERMINY (TERMIDNO, PRAC_ZKR, ZKR_PREDM, ROK_PLATNOSTI, SEMESTR, UCITIDNO, DATUM, ZKR_BUDOVY, CISLO_MIST, LIMIT)
	VALUES (20, 'KIV', 'PPA1', '2026', 'ZS', 1001, TRUNC(SYSDATE) - 3, 'UP', '104', 20);
INSERT INTO STUDENTI_TERMINU (TERMIDNO, OS_CISLO) VALUES (20, 'A26B0002P');
-- the exercise of KIV/PPA1 (event 9002) the day after tomorrow moved to another room, the students not told yet
INSERT INTO CASOPROSTOR (CAPRIDNO, ROK_PLATNOSTI, DATUM, DEN, SKUT_HOD_OD, SKUT_HOD_DO, OBSADIL, OBJEKT_IDNO, ZKR_BUDOVY, CISLO_MIST, DATUM_ZMENY)
	VALUES (90029, '2026', TRUNC(SYSDATE) + 2, 'St', TRUNC(SYSDATE) + 2 + INTERVAL '12:05' HOUR TO MINUTE, TRUNC(SYSDATE) + 2 + INTERVAL '13:45' HOUR TO MINUTE,
	        'R', 9002, 'UP', '104', SYSDATE);
-- documents of the second student: a request settled yesterday, and a call to inspect the case file delivered
-- four days ago (five days to do so)
INSERT INTO SPIS_TYPY_DOKUMENTU (TYDOIDNO, IDENTIFIKATOR, NAZEV, VEC, LHUTA_NAHLEDNUTI_DNU)
	VALUES (4, 'VYZVA_NAHLEDNUTI', 'Výzva k seznámení s podklady', 'Výzva k seznámení s podklady rozhodnutí', 5);
INSERT INTO PODACI_DENIK (PODEIDNO, IDENTIFIKATOR, CISLO_JEDNACI, CISLO_SPISU, DATUM_ODESLANI, DATUM_DORUCENI, DATUM_VYRIZENI, OS_CISLO, TYDOIDNO, VEC)
	VALUES (9101, 'PIS-9101', 'ZCU/0901/2026', 'SP-2026-0002', TRUNC(SYSDATE) - 20, TRUNC(SYSDATE) - 18, TRUNC(SYSDATE) - 1, 'A26B0002P', 1, 'Žádost o prodloužení studia');
INSERT INTO PODACI_DENIK (PODEIDNO, IDENTIFIKATOR, CISLO_JEDNACI, CISLO_SPISU, DATUM_ODESLANI, DATUM_DORUCENI, OS_CISLO, TYDOIDNO, VEC)
	VALUES (9102, 'PIS-9102', 'ZCU/0902/2026', 'SP-2026-0002', TRUNC(SYSDATE) - 5, TRUNC(SYSDATE) - 4, 'A26B0002P', 4, 'Výzva k seznámení s podklady rozhodnutí');
