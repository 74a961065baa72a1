-- The user's own pages: the persons of the seed students; a photo of A26B0002P kept from the photo
-- API long ago (the job deleteOldFotos removes it).
UPDATE STUDENTI SET OSOBIDNO = 5001 WHERE OS_CISLO = 'A26B0001P';
UPDATE STUDENTI SET OSOBIDNO = 5002 WHERE OS_CISLO = 'A26B0002P';
UPDATE STUDENTI SET OSOBIDNO = 5003 WHERE OS_CISLO = 'A26B0003P';
INSERT INTO OSOBY_FOTO (OSOBIDNO, FOTOGRAFIE, DATUM_VLOZENI) VALUES (5002, X'FFD8FFD9', DATE '2026-01-05');

-- notifications: two for the student (one read), one for the teacher
INSERT INTO NOTIFIKACE (NOTIIDNO, DATE_OF_INSERT, TYP, OSOBIDNO, OS_CISLO, PREDMET_CZ, PREDMET_EN, ZPRAVA_CZ, ZPRAVA_EN, JAZYK)
	VALUES (1, TIMESTAMP '2026-11-20 10:15:00', 'ZKOUSKY', 5001, 'A26B0001P', 'Vypsán nový termín zkoušky KIV/PPA1', 'New exam term of KIV/PPA1',
	        'Byl vypsán nový termín zkoušky z předmětu KIV/PPA1 na 15. 1. 2027.', 'A new exam term of KIV/PPA1 on 15 January 2027.', 'cz');
INSERT INTO NOTIFIKACE (NOTIIDNO, DATE_OF_INSERT, TYP, OSOBIDNO, OS_CISLO, PREDMET_CZ, PREDMET_EN, ZPRAVA_CZ, ZPRAVA_EN, JAZYK, PRECTENO)
	VALUES (2, TIMESTAMP '2026-10-01 08:00:00', 'STUDIUM', 5001, 'A26B0001P', 'Zápis do ročníku', 'Enrolment', 'Zápis do ročníku proběhl.', 'You are enrolled.', 'cz', TIMESTAMP '2026-10-02 09:00:00');
INSERT INTO NOTIFIKACE (NOTIIDNO, DATE_OF_INSERT, TYP, UCITIDNO, STAGUSERNAME, PREDMET_CZ, PREDMET_EN, ZPRAVA_CZ, ZPRAVA_EN, JAZYK)
	VALUES (3, TIMESTAMP '2026-11-25 14:30:00', 'ROZVRH', 1001, 'UCITEL', 'Změna místnosti rozvrhové akce', 'Room change', 'Akce KIV/PPA1 se přesouvá do UC-336.', 'KIV/PPA1 moves to UC-336.', 'cz');

-- the department secretary of KIV is also a study officer of FAV (two roles to choose from on the user
-- info page; the department role stays the first one)
INSERT INTO UZIVATELE_ROLE (STAG_USER_NAME, ID_ROLE, UCITIDNO, FAKULTA, KATEDRA, ZAMCENO) VALUES ('KATEDRA', 'SR', 1101, 'FAV', NULL, 'N');

-- the code lists of the notification settings: languages, notification types (POM_HODNOTA: the roles a type is for,
-- UCITIDNO all teachers; the settings icon of a notification shows for these), kinds of delivery
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, PORADI) VALUES ('JAZYK', 'CZ', 'čeština', 'Czech', 'CZ', 1);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, PORADI) VALUES ('JAZYK', 'AN', 'angličtina', 'English', 'AN', 2);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, PORADI) VALUES ('JAZYK', 'NJ', 'němčina', 'German', 'NJ', 3);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, PORADI) VALUES ('NOTIFIKACE_TYP', 'ALL', 'Všechna oznámení', 'All notifications', 'ALL', 1);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, POM_HODNOTA, PORADI) VALUES ('NOTIFIKACE_TYP', 'ZKOUSKY', 'Zkoušky', 'Exams', 'ZKOUSKY', 'ST,UCITIDNO', 2);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, POM_HODNOTA, PORADI) VALUES ('NOTIFIKACE_TYP', 'STUDIUM', 'Studium', 'Study', 'STUDIUM', 'ST', 3);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, POM_HODNOTA, PORADI) VALUES ('NOTIFIKACE_TYP', 'ROZVRH', 'Rozvrh', 'Timetable', 'ROZVRH', 'ALL', 4);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, PORADI) VALUES ('NOTIFIKACE_DORUCENI', 'N', 'Jen v portálu', 'Only in the portal', 'N', 1);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, PORADI) VALUES ('NOTIFIKACE_DORUCENI', 'E', 'E-mailem ihned', 'By e-mail at once', 'E', 2);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, PORADI) VALUES ('NOTIFIKACE_DORUCENI', 'H', 'E-mailem souhrnně za hodinu', 'By e-mail hourly', 'H', 3);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, PORADI) VALUES ('NOTIFIKACE_DORUCENI', 'D', 'E-mailem souhrnně za den', 'By e-mail daily', 'D', 4);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, ZKRATKA, PORADI) VALUES ('NOTIFIKACE_DORUCENI', 'X', 'Nedoručovat', 'Do not deliver', 'X', 5);

-- the student A26B0002P's own STAG account, named by his personal number as the switch to a student takes
-- it (UserInfoPrepnutiIdentityForm, StagUserManager.prepniIdentitu), with its database user for the proxy
-- sessions of the switched identity
INSERT INTO STAG_UZIVATELE (STAG_USER_NAME, ORION_USERNAME, UCITIDNO, OS_CISLO, HESLO_PLATNE_DO) VALUES ('A26B0002P', NULL, NULL, 'A26B0002P', DATE '2040-12-31');
CREATE USER IF NOT EXISTS A26B0002P PASSWORD 'a26b0002p';
GRANT PORTAL_STUDENT TO A26B0002P;
GRANT PORTAL_USER_COMMON TO A26B0002P;

-- the student's study: state-funded, he pays the fee for a longer study in 120 days, and studies at longest to 30 June 2032
UPDATE STUDENTI SET FINANCOVANI = '1' WHERE OS_CISLO = 'A26B0001P';
INSERT INTO STUDENTI_SIMS (OS_CISLO, P58, MAX_DOBA) VALUES ('A26B0001P', TRUNC(SYSDATE) + 120, DATE '2032-06-30');
