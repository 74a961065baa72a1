-- Applicants (e-applications, EPR_PRIHLASKY of soubory-schema.sql) as far as their documents and appeals reach them:
-- the number of the application's case file in the records service and its priority, the grades the applicant entered
-- (EPR_ZNAMKY: the subject of the programme's list, the value), the fees of an application (claims of PZ_PLATBY with its
-- UCHAZEC_IDNO), and the notification of the users of a role at a workplace (e.g. the study officers of the faculty of an
-- applicant who appealed).
ALTER TABLE EPR_PRIHLASKY ADD CISLO_SPISU VARCHAR2(50);
ALTER TABLE EPR_PRIHLASKY ADD PRIORITA NUMBER(2) DEFAULT 1 NOT NULL;
-- the round of the admission procedure the application belongs to, and whether it may be deleted after the deadline
ALTER TABLE EPR_PRIHLASKY ADD KOLO_PR_RIZENI NUMBER(2) DEFAULT 1 NOT NULL;
ALTER TABLE EPR_PRIHLASKY ADD LZE_MAZAT_PO_TERMINU CHAR(1) DEFAULT 'N' NOT NULL;
CREATE TABLE EPR_ZNAMKY (
	UCHAZEC_IDNO NUMBER(10) NOT NULL REFERENCES EPR_PRIHLASKY (UCHAZEC_IDNO),
	PREDMET_IDNO NUMBER(10) NOT NULL,
	HODNOTA NUMBER(5,2),
	DATE_OF_INSERT DATE DEFAULT SYSDATE NOT NULL,
	CONSTRAINT EPR_ZNAMKY_PK PRIMARY KEY (UCHAZEC_IDNO, PREDMET_IDNO)
);
ALTER TABLE PZ_PLATBY ADD UCHAZEC_IDNO NUMBER(10);

-- PG_NOTIFIKACE.notifikuj_uzivatele_pracoviste(typ, id_role, pracoviste, zprava_cz, url_template, predmet_cz, zprava_en,
-- predmet_en, identifikator) (NotifikaceDAO.notifikujUzivatelePracoviste): a notification to each user of the role at the
-- workplace (UZIVATELE_ROLE, its faculty or department), for his teacher id and STAG user name, handed on to
-- notifikuj_obecne (oracle.plsql.PgNotifikace in stubs/), which stores it and mails it
CREATE SCHEMA IF NOT EXISTS PG_NOTIFIKACE;
CREATE FORCE ALIAS PG_NOTIFIKACE.NOTIFIKUJ_UZIVATELE_PRACOVISTE FOR 'oracle.plsql.PgNotifikace.notifikujUzivatelePracoviste';
