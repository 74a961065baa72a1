-- Log-in methods (W11): the e-mail accounts of the log-in method "email-account"
-- (cz.zcu.stag.auth.methods.email_account, login 'email_account_<kontidno>', role EM).
-- KONTIDNO_PARENT: a temporary account made for a change of the e-mail, merged into its parent at
-- its first log-in. An account nobody logged in to, without a password, is deleted by the job
-- EmailAccountAuthManager.deleteUnusedAccounts when the link of its mail (7 days) has expired.
CREATE SEQUENCE EMAIL_KONTA_SEQ START WITH 1000;
CREATE TABLE EMAIL_KONTA (
	KONTIDNO             NUMBER(10)    NOT NULL PRIMARY KEY,
	KONTIDNO_PARENT      NUMBER(10),
	EMAIL                VARCHAR2(100),
	JMENO                VARCHAR2(50),
	PRIJMENI             VARCHAR2(50),
	HESLO_CRYPT          VARCHAR2(200),
	HESLO_SALT           VARCHAR2(50),
	HESLO_NASTAVENO      CHAR(1) DEFAULT 'N' NOT NULL,
	URL_SECRET           VARCHAR2(64),
	URL_PLATNOST_DO      DATE,
	OSOBIDNO             NUMBER(10),
	STPOIDNO             NUMBER(10),
	ABSIDNO              NUMBER(10),
	ISZRIDNO             NUMBER(10),
	ZAMCENO              CHAR(1) DEFAULT 'N' NOT NULL,
	DATUM_VYTVORENI      DATE DEFAULT SYSDATE NOT NULL,
	POSLEDNI_PRIHLASENI  DATE,
	POSLEDNI_IP          VARCHAR2(50)
);
CREATE UNIQUE INDEX EMAIL_KONTA_URL_SECRET ON EMAIL_KONTA (URL_SECRET);

-- Applicants' persons: the data an identity check compares with the document.
CREATE TABLE UCHAZECI_OSOBY (
	OSOBIDNO        NUMBER(10) NOT NULL PRIMARY KEY,
	JMENO           VARCHAR2(50),
	PRIJMENI        VARCHAR2(50),
	DATUM_NAROZENI  DATE,
	MISTO_NAROZENI  VARCHAR2(100)
);

-- The identity check of applicants (ZtotozneniManagerImpl; identity check systems such as ZignSec):
-- its state, the session in the system (ZTOTOZNENI_SYSTEM, ZTOTOZNENI_ID, ZTOTOZNENI_URL) and the data
-- the system sent (JSON, removed after 14 days by the job smazStaraCitlivaDataZtotozneni).
CREATE TABLE UCHAZECI_ZTOTOZNENI (
	UCHAZEC_OSOB_IDNO    NUMBER(10) NOT NULL PRIMARY KEY,
	ZTOTOZNENI_STAV      VARCHAR2(10),
	ZTOTOZNENI_POZNAMKA  VARCHAR2(2000),
	ZTOTOZNENI_DATUM     DATE,
	ZTOTOZNENI_POKUS     NUMBER(3),
	ZTOTOZNENI_ID        VARCHAR2(100),
	ZTOTOZNENI_URL       VARCHAR2(1000),
	ZTOTOZNENI_SYSTEM    VARCHAR2(30),
	ZTOTOZNENI_DATA      BLOB
);
