-- Log-in methods: the e-mail accounts of the log-in method "email-account"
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

-- The persons of the registry (ISZR, the basic registers): an identification brought by a log-in
-- method (NIA, Bank iD, the test identity; JSON), the person's data, and the registry's work: VYHLEDAT
-- (to be looked up in the basic registers, the ISZR module's synchronization fills AIFO and clears it),
-- the state of the last lookup. E-mail accounts point at their person (EMAIL_KONTA.ISZRIDNO).
CREATE SEQUENCE ISZR_REGISTR_OSOB_SEQ START WITH 1;
CREATE TABLE ISZR_REGISTR_OSOB (
	ISZRIDNO                     NUMBER(10)    NOT NULL PRIMARY KEY,
	AIFO                         VARCHAR2(100),
	AIFO_STAT_IDNO               NUMBER(10),
	BSI                          VARCHAR2(100),
	JMENO                        VARCHAR2(100),
	PRIJMENI                     VARCHAR2(100),
	RODNE_CISLO                  VARCHAR2(20),
	DATUM_NAROZENI               DATE,
	OBCANSTVI_STAT_IDNO          NUMBER(10),
	DATOVA_SCHRANKA              VARCHAR2(20),
	NAROZENI_STAT_IDNO           NUMBER(10),
	MISTO_NAROZENI               VARCHAR2(100),
	POHLAVI                      VARCHAR2(1),
	RODNE_PRIJMENI               VARCHAR2(100),
	RODINNY_STAV                 VARCHAR2(10),
	ADMIIDNO_BYDL                NUMBER(10),
	ADMIIDNO_PRBY                NUMBER(10),
	ZTOTOZNENI_NIA               CLOB,
	ZTOTOZNENI_BANKID            CLOB,
	ZTOTOZNENI_ISZR              CLOB,
	ISZR_POSLEDNI_VYHLEDANI      DATE,
	ISZR_POSLEDNI_STATUS         VARCHAR2(100),
	VYHLEDAT                     DATE,
	ZAREGISTROVANO               DATE,
	ODREGISTROVAT                DATE,
	NOTIFIKOVANO                 DATE,
	DATE_OF_INSERT               DATE DEFAULT SYSDATE,
	ZTOTOZNENO                   DATE,
	DATUM_UMRTI                  DATE,
	CAS_ZASLANI_NOTIFIKACE_UMRTI DATE
);

-- the name of this database (Oracle's GLOBAL_NAME; sent with each call of the ESB connector)
CREATE VIEW GLOBAL_NAME AS SELECT 'STAG' AS GLOBAL_NAME FROM DUAL;

-- PG_LOGIN_TICKETS.over_ticket(p_ticket): the user name a login ticket (LOGIN_TICKETY of stag-common-schema.sql)
-- was issued for, when the ticket is still valid; the ticket is used up (a login ticket logs in once), so an
-- unknown, used or expired ticket gives NULL (StagUserDAO.overUzivateleByLoginTicket, the ticket log-in)
CREATE ALIAS PG_LOGIN_TICKETS.OVER_TICKET AS $$
String overTicket(java.sql.Connection c, String ticket) throws java.sql.SQLException {
	String user = null;
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT STAG_USER_NAME FROM LOGIN_TICKETY WHERE TICKET = ? AND PLATNOST_DO >= SYSDATE")) {
		ps.setString(1, ticket);
		try (java.sql.ResultSet r = ps.executeQuery()) {
			if (r.next()) {
				user = r.getString(1);
			}
		}
	}
	try (java.sql.PreparedStatement ps = c.prepareStatement("DELETE FROM LOGIN_TICKETY WHERE TICKET = ?")) {
		ps.setString(1, ticket);
		ps.executeUpdate();
	}
	return user;
}
$$;
