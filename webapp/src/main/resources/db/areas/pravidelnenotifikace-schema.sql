-- The daily notifications (PravidelneNotifikaceManagerImpl.pravidelneNotifikace1): the tables its queries
-- (cz/zcu/stag/commons/pravidelnenotifikace/*.sql) read that no other area has, the columns they need in
-- tables of other areas, and PG_NOTIFIKACE.notifikuj_obecne, which stores a notification and mails it.

-- admission: the obligations of an applicant's application (OSOBIDNO: the applicant's person), to hand in by TERMIN
CREATE TABLE PRIHLASKY_POVINNOSTI (
	PRPOIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	OSOBIDNO NUMBER(10) NOT NULL,
	NAZEV VARCHAR2(200) NOT NULL,
	NAZEV_EN VARCHAR2(200),
	TERMIN DATE NOT NULL,
	ODEVZDANO DATE
);

-- scholarships awarded to students
CREATE TABLE STIPENDIA (
	STIPIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	OS_CISLO VARCHAR2(20) NOT NULL,
	DRUH VARCHAR2(100) NOT NULL,
	DRUH_EN VARCHAR2(100),
	CASTKA NUMBER(10) NOT NULL,
	DATUM_PRIDELENI DATE NOT NULL
);

-- students' requests (STAV P filed, V settled; LHUTA_VYRIZENI the time limit of the officer VYRIZUJE_UCITIDNO)
-- and the courses whose recognition a request asks for, with the guarantor's statement (VYJADRENI A/N, null: none yet)
CREATE TABLE ZADOSTI_STUDENTA (
	ZADIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	OS_CISLO VARCHAR2(20) NOT NULL,
	TYP VARCHAR2(20) NOT NULL,
	STAV CHAR(1) DEFAULT 'P' NOT NULL,
	DATUM_PODANI DATE NOT NULL,
	LHUTA_VYRIZENI DATE,
	VYRIZUJE_UCITIDNO NUMBER(10)
);
CREATE TABLE ZADOSTI_UZNANI_PREDMETU (
	ZAUPIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	ZADIDNO NUMBER(10) NOT NULL REFERENCES ZADOSTI_STUDENTA (ZADIDNO),
	PRAC_ZKR VARCHAR2(10) NOT NULL,
	ZKR_PREDM VARCHAR2(10) NOT NULL,
	GARANT_UCITIDNO NUMBER(10) NOT NULL,
	VYJADRENI CHAR(1),
	DATUM_VYJADRENI DATE
);

-- students' stays abroad
CREATE TABLE STUDENTI_VYJEZDY (
	STVYIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	OS_CISLO VARCHAR2(20) NOT NULL,
	INSTITUCE VARCHAR2(200) NOT NULL,
	DATUM_OD DATE NOT NULL,
	DATUM_DO DATE NOT NULL
);

-- the courses a student chose in the pre-enrolment (ULOZENO N: chosen only, A: saved on DATUM_ULOZENI)
CREATE TABLE PREDZAPIS_PREDMETY (
	OS_CISLO VARCHAR2(20) NOT NULL,
	PRAC_ZKR VARCHAR2(10) NOT NULL,
	ZKR_PREDM VARCHAR2(10) NOT NULL,
	ROK_PLATNOSTI VARCHAR2(4) NOT NULL,
	SEMESTR VARCHAR2(2) NOT NULL,
	ULOZENO CHAR(1) DEFAULT 'N' NOT NULL,
	DATUM_ULOZENI DATE,
	CONSTRAINT PREDZAPIS_PREDMETY_PK PRIMARY KEY (OS_CISLO, PRAC_ZKR, ZKR_PREDM, ROK_PLATNOSTI, SEMESTR)
);

-- an occurrence of a timetable event changed (DATUM_ZMENY) and when its students were told (OZNAMENI_ODESLANO)
ALTER TABLE CASOPROSTOR ADD DATUM_ZMENY DATE;
ALTER TABLE CASOPROSTOR ADD OZNAMENI_ODESLANO DATE;
-- the days after delivery of a document of the type in which the student may inspect the case file
ALTER TABLE SPIS_TYPY_DOKUMENTU ADD LHUTA_NAHLEDNUTI_DNU NUMBER(5);

-- PG_NOTIFIKACE.notifikuj_obecne(typ, url_template, predmet_cz, zprava_cz, predmet_en, zprava_en, osobidno, os_cislo,
-- ucitidno, stagusername, osobidno_uch, stpoidno, absidno, identifikator, kontidno, jazyk, email_from, email_to):
-- oracle.plsql.PgNotifikace in stubs/ (FORCE: the class is looked up when it is first called); it mails through
-- the SMTP server of the instance parameter smtp_out_server ("V$PARAMETER", host:port)
CREATE SCHEMA IF NOT EXISTS PG_NOTIFIKACE;
CREATE FORCE ALIAS PG_NOTIFIKACE.NOTIFIKUJ_OBECNE FOR 'oracle.plsql.PgNotifikace.notifikujObecne';
