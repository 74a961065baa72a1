-- The user's own pages (user info, notifications, photo).

-- the person of a student (the photo is kept by person)
ALTER TABLE STUDENTI ADD OSOBIDNO NUMBER(10);

-- photos of persons, kept from the photo API for a few hours (FotoManagerExternalAPI.deleteOldFotos)
CREATE TABLE OSOBY_FOTO (
	OSOBIDNO       NUMBER(10) NOT NULL PRIMARY KEY,
	FOTOGRAFIE     BLOB,
	DATUM_VLOZENI  DATE DEFAULT SYSDATE NOT NULL
);

-- the log of the calls of outside services (EsbDAO.insertEsbLogItem: the photo API's failures, ...)
CREATE SEQUENCE ESB_LOG_SEQ START WITH 1;
CREATE TABLE ESB_LOG (
	ID          NUMBER(12) NOT NULL PRIMARY KEY,
	APLIKACE    VARCHAR2(30),
	UROVEN      VARCHAR2(10),
	KATEGORIE1  VARCHAR2(100),
	KATEGORIE2  VARCHAR2(100),
	TEXT        VARCHAR2(4000),
	FULLDATA    CLOB,
	DATUM       DATE DEFAULT SYSDATE NOT NULL
);

-- notifications of the users (NotifikaceDAO): to a student's person (OSOBIDNO, OS_CISLO), a teacher or
-- user (UCITIDNO, STAGUSERNAME), an applicant (OSOBIDNO_UCH), an incoming student (STPOIDNO), a graduate
-- (ABSIDNO) or an e-mail account (KONTIDNO); Czech and English subject and text, the address of the
-- thing they are about (URL_TEMPLATE), how they are delivered (DORUCENI), when sent and read
CREATE SEQUENCE NOTIFIKACE_SEQ START WITH 100;
CREATE TABLE NOTIFIKACE (
	NOTIIDNO        NUMBER(12) NOT NULL PRIMARY KEY,
	DATE_OF_INSERT  DATE DEFAULT SYSDATE NOT NULL,
	TYP             VARCHAR2(50) NOT NULL,
	DORUCENI        VARCHAR2(10),
	URL_TEMPLATE    VARCHAR2(1000),
	OSOBIDNO        NUMBER(10),
	OS_CISLO        VARCHAR2(20),
	OSOBIDNO_UCH    NUMBER(10),
	STPOIDNO        NUMBER(10),
	ABSIDNO         NUMBER(10),
	KONTIDNO        NUMBER(10),
	UCITIDNO        NUMBER(10),
	STAGUSERNAME    VARCHAR2(30),
	PREDMET_CZ      VARCHAR2(500),
	PREDMET_EN      VARCHAR2(500),
	ZPRAVA_CZ       VARCHAR2(4000),
	ZPRAVA_EN       VARCHAR2(4000),
	JAZYK           VARCHAR2(10),
	ODESLANO        DATE,
	PRECTENO        DATE,
	IDENTIFIKATOR   VARCHAR2(200),
	EMAIL_FROM      VARCHAR2(200),
	EMAIL_TO        VARCHAR2(200)
);

-- PG_NOTIFIKACE.notifikuj_uchazece(typ, osobidno, zprava_cz, url_template, predmet_cz, zprava_en, predmet_en,
-- identifikator, email_from, jazyk): a notification to an applicant's person (NotifikaceDAO.notifikujUchazece), handed
-- on to notifikuj_obecne (oracle.plsql.PgNotifikace in stubs/), which stores it and mails it
CREATE SCHEMA IF NOT EXISTS PG_NOTIFIKACE;
CREATE FORCE ALIAS PG_NOTIFIKACE.NOTIFIKUJ_UCHAZECE FOR 'oracle.plsql.PgNotifikace.notifikujUchazece';

-- the notification settings of a user (NotifikaceUserSettingsForm): the language of his notifications, for
-- his person (a student's roles) or as a teacher/user (UCITIDNO)
CREATE TABLE NOTIFIKACE_NASTAVENI (
	OSOBIDNO  NUMBER(10),
	UCITIDNO  NUMBER(10),
	JAZYK     VARCHAR2(10)
);
-- how he wants the notifications of each type delivered (NotifikaceUserTypSettingsForm; code list
-- NOTIFIKACE_DORUCENI; type ALL for those of no type of their own)
CREATE TABLE NOTIFIKACE_NASTAVENI_TYPU (
	OSOBIDNO  NUMBER(10),
	UCITIDNO  NUMBER(10),
	TYP       VARCHAR2(50) NOT NULL,
	DORUCENI  VARCHAR2(10)
);

-- a student's study in the register of students (PredchoziStudiaDAO, pages placeniInfo and maxDobaInfo of the user
-- info): the day from which he pays the fee for a longer study (P58) and the last day of the longest time of his study
-- (MAX_DOBA); the funding of his study (FINANCOVANI: the fee concerns 1, 3, 4, 5) comes with his role
ALTER TABLE STUDENTI ADD FINANCOVANI VARCHAR2(2);
CREATE TABLE STUDENTI_SIMS (
	OS_CISLO  VARCHAR2(20) NOT NULL PRIMARY KEY,
	P58       DATE,
	MAX_DOBA  DATE
);
