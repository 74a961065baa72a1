-- Schema of the timetable editor's database (IS/STAG timetable part), for H2 in Oracle mode
-- (jdbc:h2:...;MODE=Oracle). Made for the editor's own SQL: the .sql files beside the DAOs in
-- 001_cz/src/main/resources/cz/zcu/stag/rozvrheditor/dao/** and the shared cz/zcu/stag/dao/kalendar,
-- plus the inline SQL of the DAOs (sequences roak_seq, zaak_seq, SEQ_UCPC; the parameter functions
-- pg_cti_parametry.CTI_*; the code-list table cis_pracovist).
-- Run once by an H2 admin on an empty database after /db/stag-common-schema.sql (stag-core jar,
-- 001_cz/src/main/resources/db), which holds what the three programs' schemas share: the role
-- USER_COMMON, KALENDAR, CISELNIK, the system parameters and the functions pg_cti_parametry.*;
-- then rozvrheditor-seed.sql.
--
-- Logins: the program's users are H2 users with ADMIN rights (the Oracle driver stand-in reads the
-- role grants from INFORMATION_SCHEMA.RIGHTS, which only admins see), each granted the roles
-- ROZVRH_EDITOR and USER_COMMON that RozvrhEditorDataSource sets ("set role rozvrh_editor,
-- user_common"). Users and their editor roles are created in rozvrheditor-seed.sql.

-- the database stays open between the program's connections (a persistent setting); otherwise
-- every new connection reopens it and H2 compiles the Java functions (below and of
-- stag-common-schema.sql) again
SET DB_CLOSE_DELAY -1;

CREATE ROLE IF NOT EXISTS ROZVRH_EDITOR;

-- ---------------------------------------------------------------------------------------------
-- Sequences
-- ---------------------------------------------------------------------------------------------
CREATE SEQUENCE ROAK_SEQ START WITH 1000;
CREATE SEQUENCE ZAAK_SEQ START WITH 1000;
CREATE SEQUENCE SEQ_UCPC START WITH 1000;
CREATE SEQUENCE DMRA_SEQ START WITH 1000;
CREATE SEQUENCE SKRA_SEQ START WITH 1000;
CREATE SEQUENCE GRUP_SEQ START WITH 1000;
CREATE SEQUENCE CAPR_SEQ START WITH 1000;

-- ---------------------------------------------------------------------------------------------
-- Academic years, workplaces (code lists and parameters: stag-common-schema.sql)
-- ---------------------------------------------------------------------------------------------

-- Academic years (rok_platnosti = first calendar year, e.g. '2026' for 2026/2027).
CREATE TABLE AKADEMICKE_ROKY (
	ROK_PLATNOSTI VARCHAR2(4) NOT NULL PRIMARY KEY,
	NAZEV VARCHAR2(20) NOT NULL,
	ZOBRAZOVAT CHAR(1) DEFAULT 'A' NOT NULL,
	PORADI NUMBER(5)
);

-- Workplaces: faculties (TYP_PRAC 'F', parent = university 'UNI') and departments ('K').
CREATE TABLE CIS_PRACOVIST (
	ZKR VARCHAR2(10) NOT NULL PRIMARY KEY,
	NAD_PRAC_ZKR VARCHAR2(10),
	TYP_PRAC CHAR(1) NOT NULL,
	NAZEV VARCHAR2(200) NOT NULL,
	PLATNOST CHAR(1) DEFAULT 'A' NOT NULL
);

-- WS links (tickets for the web services) of logins, by area (LoginTicketDAO.getLoginByWsLink)
CREATE TABLE WS_LINKY (
	OBLAST VARCHAR2(30) NOT NULL,
	WS_LINK VARCHAR2(100) NOT NULL,
	LOGIN VARCHAR2(30) NOT NULL,
	PLATNOST_DO DATE,
	CONSTRAINT WS_LINKY_PK PRIMARY KEY (OBLAST, WS_LINK)
);

-- ---------------------------------------------------------------------------------------------
-- Users of the editor (rozvrháři)
-- ---------------------------------------------------------------------------------------------

-- ID_NAME is the database user name (upper case, as USER returns it). ID_ROLE: FR faculty
-- timetabler, FS faculty super-timetabler, UR university timetabler, PR vice-rector, KO commercial,
-- AD administrator. UCITIDNO links a teacher when the user is one.
CREATE TABLE ROZVRHARI (
	ID_NAME VARCHAR2(30) NOT NULL PRIMARY KEY,
	ID_FAKULTA VARCHAR2(10),
	ID_KATEDRA VARCHAR2(10),
	ID_ROLE VARCHAR2(2) NOT NULL,
	UCITIDNO NUMBER(10),
	JMENO VARCHAR2(100)
);

-- ---------------------------------------------------------------------------------------------
-- Time series (CASOVE_RADY) and the calendar (KALENDAR): stag-common-schema.sql
-- ---------------------------------------------------------------------------------------------

-- ---------------------------------------------------------------------------------------------
-- Buildings, rooms, teachers (BUDOVY, MISTNOSTI, CASOPROSTOR: stag-common-schema.sql)
-- ---------------------------------------------------------------------------------------------

-- Minutes to get from one locality to another.
CREATE TABLE CASY_PRESUNU (
	LOKALITA1 VARCHAR2(10) NOT NULL,
	LOKALITA2 VARCHAR2(10) NOT NULL,
	CAS_PRESUNU NUMBER(4),
	CONSTRAINT CASY_PRESUNU_PK PRIMARY KEY (LOKALITA1, LOKALITA2)
);

CREATE TABLE UCITELE (
	UCITIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	JMENO VARCHAR2(50),
	PRIJMENI VARCHAR2(50) NOT NULL,
	TITUL_PRED VARCHAR2(20),
	TITUL_ZA VARCHAR2(20),
	PLATNOST CHAR(1) DEFAULT 'A' NOT NULL,
	PRAC_ZKR VARCHAR2(10),
	PRACOVISTE_JINE VARCHAR2(200),
	EMAIL VARCHAR2(100)
);

-- Teachers' time requirements (požadované časy); CAS_OD/CAS_DO in minutes of the day.
-- TYP_OMEZENI: 1 cannot, 2 rather not, 3 wants.
CREATE TABLE POZADOVANE_CASY (
	UCPCIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	UCITIDNO NUMBER(10) NOT NULL REFERENCES UCITELE (UCITIDNO),
	ROK_PLATNOSTI VARCHAR2(4) NOT NULL,
	SEMESTR VARCHAR2(2),
	TYP_OMEZENI VARCHAR2(2) NOT NULL,
	DEN VARCHAR2(2),
	TYDEN CHAR(1),
	TYDEN_OD NUMBER(2),
	TYDEN_DO NUMBER(2),
	CAS_OD NUMBER(4),
	CAS_DO NUMBER(4),
	POZNAMKA VARCHAR2(400),
	AUTORIZOVANO CHAR(1) DEFAULT 'A',
	AKCEPTOVANO CHAR(1) DEFAULT 'N',
	OWNER VARCHAR2(30)
);

-- ---------------------------------------------------------------------------------------------
-- Subjects
-- ---------------------------------------------------------------------------------------------

-- A subject variant for one year (ROK_VARIANTY). Per kind of teaching (PR lecture, CV exercise,
-- SEM seminar): JEDNOTKA (1 hours per week, 2 hours per semester, 3 days per semester, 4 weeks
-- per semester), JEDNOTEK its count,
-- DELENI_..._PO students per parallel, TYP_UCEB the room type wanted.
CREATE TABLE PREDMETY (
	PRAC_ZKR VARCHAR2(10) NOT NULL,
	ZKR_PREDM VARCHAR2(10) NOT NULL,
	ROK_VARIANTY VARCHAR2(4) NOT NULL,
	CZ_NAZEV VARCHAR2(200) NOT NULL,
	AN_NAZEV VARCHAR2(200),
	AKRED CHAR(1) DEFAULT 'A' NOT NULL,
	-- language of teaching, kind of completion (code list TYP_ZK: 1 exam, 2 credit, ...), significance (code list
	-- VYZNAM_PREDMETU), how often offered (code list JAK_CASTO_PREDMET_NABIZET), level, whether
	-- any student may enrol
	VYUC_JAZYK VARCHAR2(10), TYP_ZK NUMBER(1), VYZNAM VARCHAR2(2), PERIODICITA VARCHAR2(2), UROVEN VARCHAR2(2),
	VOLNE_ZAPISOVATELNY CHAR(1) DEFAULT 'N' NOT NULL,
	CRD NUMBER(3),
	VYUKA_ZS CHAR(1) DEFAULT 'N' NOT NULL,
	VYUKA_LS CHAR(1) DEFAULT 'N' NOT NULL,
	JEDNOTKA_PR VARCHAR2(10), JEDNOTEK_PR NUMBER(3), DELENI_PR_PO NUMBER(4), TYP_UCEB_PR VARCHAR2(10),
	JEDNOTKA_CV VARCHAR2(10), JEDNOTEK_CV NUMBER(3), DELENI_CV_PO NUMBER(4), TYP_UCEB_CV VARCHAR2(10),
	JEDNOTKA_SEM VARCHAR2(10), JEDNOTEK_SEM NUMBER(3), DELENI_SEM_PO NUMBER(4), TYP_UCEB_SEM VARCHAR2(10),
	POC_TYDNU NUMBER(2),
	POZNAMKA VARCHAR2(400),
	CONSTRAINT PREDMETY_PK PRIMARY KEY (PRAC_ZKR, ZKR_PREDM, ROK_VARIANTY)
);

-- Who teaches a subject (A/N flags).
CREATE TABLE UCITELE_PREDMETU (
	PRAC_ZKR VARCHAR2(10) NOT NULL,
	ZKR_PREDM VARCHAR2(10) NOT NULL,
	ROK_VARIANTY VARCHAR2(4) NOT NULL,
	UCITIDNO NUMBER(10) NOT NULL REFERENCES UCITELE (UCITIDNO),
	GARANT CHAR(1) DEFAULT 'N' NOT NULL,
	PREDNASEJICI CHAR(1) DEFAULT 'N' NOT NULL,
	CVICICI CHAR(1) DEFAULT 'N' NOT NULL,
	SEMINARICI CHAR(1) DEFAULT 'N' NOT NULL,
	CONSTRAINT UCITELE_PREDMETU_PK PRIMARY KEY (PRAC_ZKR, ZKR_PREDM, ROK_VARIANTY, UCITIDNO)
);

-- ---------------------------------------------------------------------------------------------
-- Study programmes, fields, plans, combinations, study groups, students
-- ---------------------------------------------------------------------------------------------

-- TYP: B bachelor, N master, P doctoral; FORMA: P full-time, K combined.
CREATE TABLE STUDIJNI_PROGRAMY (
	STPRIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	KODSP_I VARCHAR2(20) NOT NULL,
	CZ_NAZEV VARCHAR2(200) NOT NULL,
	FAKULTA_SP VARCHAR2(10) NOT NULL,
	TYP CHAR(1) NOT NULL,
	FORMA CHAR(1) NOT NULL,
	STAND_DELKA VARCHAR2(3),
	VYKAZOVAN CHAR(1) DEFAULT 'A' NOT NULL,
	VYUC_JAZYK VARCHAR2(10),
	PROFIL VARCHAR2(2),
	PLATNY_OD VARCHAR2(4),
	NEPLATNY_OD VARCHAR2(4)
);

CREATE TABLE OBORY (
	OBORIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	STPRIDNO NUMBER(10) NOT NULL REFERENCES STUDIJNI_PROGRAMY (STPRIDNO),
	CISOBORU VARCHAR2(20) NOT NULL,
	CISSPEC VARCHAR2(10) DEFAULT '00' NOT NULL,
	CZ_NAZEV VARCHAR2(200) NOT NULL,
	PLATNY_OD VARCHAR2(4),
	NEPLATNY_OD VARCHAR2(4)
);

-- A study plan of a field for one year; VERZE e.g. 'A' (plan for the year's entrants).
CREATE TABLE STUDIJNI_PLANY (
	STPLIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	OBORIDNO NUMBER(10) NOT NULL REFERENCES OBORY (OBORIDNO),
	ROK_PLATNOSTI VARCHAR2(4) NOT NULL,
	NAZEVPLANU VARCHAR2(200) NOT NULL,
	VERZE VARCHAR2(10) NOT NULL
);

-- Subjects of a plan: STATUT A compulsory, B elective, C optional; recommended year and semester.
CREATE TABLE PREDMETY_PLANU (
	STPLIDNO NUMBER(10) NOT NULL REFERENCES STUDIJNI_PLANY (STPLIDNO),
	PRAC_ZKR VARCHAR2(10) NOT NULL,
	ZKR_PREDM VARCHAR2(10) NOT NULL,
	STATUT CHAR(1) NOT NULL,
	DOPORROC NUMBER(2),
	DOPORSEM VARCHAR2(2),
	CONSTRAINT PREDMETY_PLANU_PK PRIMARY KEY (STPLIDNO, PRAC_ZKR, ZKR_PREDM)
);

-- STAV: S studying, U finished, P interrupted. OBOR_KOMB: the field's number or combination.
CREATE TABLE STUDENTI (
	OS_CISLO VARCHAR2(20) NOT NULL PRIMARY KEY,
	JMENO VARCHAR2(50),
	PRIJMENI VARCHAR2(50) NOT NULL,
	STAV CHAR(1) DEFAULT 'S' NOT NULL,
	STPRIDNO NUMBER(10),
	OBORIDNO NUMBER(10),
	STPLIDNO NUMBER(10),
	OBOR_KOMB VARCHAR2(20),
	EMAIL VARCHAR2(100),
	FAKULTA VARCHAR2(10),
	ROCNIK NUMBER(2),
	MISTO_VYUKY VARCHAR2(10)
);

-- Students in study groups, and students enrolled in timetable events.
CREATE TABLE STUDENTI_KROUZKU (
	OS_CISLO VARCHAR2(20) NOT NULL REFERENCES STUDENTI (OS_CISLO),
	KOD VARCHAR2(20) NOT NULL,
	ROK_PLATNOSTI VARCHAR2(4) NOT NULL,
	CONSTRAINT STUDENTI_KROUZKU_PK PRIMARY KEY (OS_CISLO, KOD, ROK_PLATNOSTI)
);

CREATE TABLE STUDENTI_AKCI (
	OS_CISLO VARCHAR2(20) NOT NULL REFERENCES STUDENTI (OS_CISLO),
	ROAKIDNO NUMBER(10) NOT NULL,
	CONSTRAINT STUDENTI_AKCI_PK PRIMARY KEY (OS_CISLO, ROAKIDNO)
);

-- ---------------------------------------------------------------------------------------------
-- Timetable events (rozvrhové akce; ROZVRHOVE_AKCE, SKUPINY_AKCI, ZAKAZANE_AKCE: stag-common-schema.sql)
-- ---------------------------------------------------------------------------------------------

CREATE INDEX ROAK_PREDMET_IX ON ROZVRHOVE_AKCE (PRAC_ZKR, ZKR_PREDM, ROK_PLATNOSTI, SEMESTR);
CREATE INDEX ROAK_MISTNOST_IX ON ROZVRHOVE_AKCE (ZKR_BUDOVY, CISLO_MIST, ROK_PLATNOSTI);
CREATE INDEX ROAK_UCITEL_IX ON ROZVRHOVE_AKCE (UCITIDNO, ROK_PLATNOSTI);

-- Further teachers of an event.
CREATE TABLE UCITELE_AKCI (
	ROAKIDNO NUMBER(10) NOT NULL REFERENCES ROZVRHOVE_AKCE (ROAKIDNO) ON DELETE CASCADE,
	UCITIDNO NUMBER(10) NOT NULL REFERENCES UCITELE (UCITIDNO),
	PODIL_NA_VYUCE NUMBER(3),
	POZNAMKA VARCHAR2(400),
	CONSTRAINT UCITELE_AKCI_PK PRIMARY KEY (ROAKIDNO, UCITIDNO)
);

-- Study groups of an event.
CREATE TABLE KROUZKY_AKCI (
	ROAKIDNO NUMBER(10) NOT NULL REFERENCES ROZVRHOVE_AKCE (ROAKIDNO) ON DELETE CASCADE,
	KOD VARCHAR2(20) NOT NULL,
	ROK_PLATNOSTI VARCHAR2(4) NOT NULL,
	CONSTRAINT KROUZKY_AKCI_PK PRIMARY KEY (ROAKIDNO, KOD),
	CONSTRAINT KROUZKY_AKCI_KROUZEK_FK FOREIGN KEY (KOD, ROK_PLATNOSTI) REFERENCES KROUZKY (KOD, ROK_PLATNOSTI) ON DELETE CASCADE
);

-- Room requirements (doporučené místnosti) of a subject (ROAKIDNO NULL) or of one event.
CREATE TABLE POZADOVANE_MISTNOSTI (
	DMRAIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	PRAC_ZKR VARCHAR2(10),
	ZKR_PREDM VARCHAR2(10),
	ROK_PLATNOSTI VARCHAR2(4) NOT NULL,
	SEMESTR VARCHAR2(2),
	ROAKIDNO NUMBER(10),
	TYP_AKCE VARCHAR2(2),
	LOKALITA VARCHAR2(10),
	TYP_MIST VARCHAR2(10),
	ZKR_BUDOVY VARCHAR2(10),
	CISLO_MIST VARCHAR2(10),
	POZNAMKA VARCHAR2(400),
	AUTORIZOVANO CHAR(1) DEFAULT 'A',
	AKCEPTOVANO CHAR(1) DEFAULT 'N',
	OWNER VARCHAR2(30)
);

-- ---------------------------------------------------------------------------------------------
-- Groups of events taught together, as RERoakceDAOImpl calls them ({call PG_SKRA.pridat_akci(?, ?, ?)},
-- {call PG_SKRA.odebrat_akci(?, ?)}).
-- pridat_akci(main event, event to add or NULL, planned capacity or NULL): puts the main event into
-- a group (a new one when it has none) and the other event into the same group.
-- odebrat_akci(event, group): takes the event out of the group; a group left with one event is
-- dissolved.
-- ---------------------------------------------------------------------------------------------
CREATE SCHEMA IF NOT EXISTS PG_SKRA;

CREATE ALIAS PG_SKRA.PRIDAT_AKCI AS $$
void pridat(java.sql.Connection c, Long hlavni, Long pridat, Integer plan) throws java.sql.SQLException {
	Long skra = null;
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT SKRAIDNO FROM ROZVRHOVE_AKCE WHERE ROAKIDNO = ?")) {
		ps.setLong(1, hlavni);
		try (java.sql.ResultSet rs = ps.executeQuery()) {
			if (!rs.next()) throw new java.sql.SQLException("ORA-20001: rozvrhová akce " + hlavni + " neexistuje", "72000", 20001);
			skra = rs.getObject(1) == null ? null : rs.getLong(1);
		}
	}
	if (skra == null) {
		try (java.sql.Statement st = c.createStatement(); java.sql.ResultSet rs = st.executeQuery("SELECT SKRA_SEQ.NEXTVAL FROM DUAL")) {
			rs.next();
			skra = rs.getLong(1);
		}
		try (java.sql.PreparedStatement ps = c.prepareStatement(
				"INSERT INTO SKUPINY_AKCI (SKRAIDNO, PLAN, OBSAZENI, OWNER) SELECT ?, NVL(?, PLAN), OBSAZENI, OWNER FROM ROZVRHOVE_AKCE WHERE ROAKIDNO = ?")) {
			ps.setLong(1, skra);
			ps.setObject(2, plan);
			ps.setLong(3, hlavni);
			ps.executeUpdate();
		}
		try (java.sql.PreparedStatement ps = c.prepareStatement("UPDATE ROZVRHOVE_AKCE SET SKRAIDNO = ? WHERE ROAKIDNO = ?")) {
			ps.setLong(1, skra);
			ps.setLong(2, hlavni);
			ps.executeUpdate();
		}
	} else if (plan != null) {
		try (java.sql.PreparedStatement ps = c.prepareStatement("UPDATE SKUPINY_AKCI SET PLAN = ? WHERE SKRAIDNO = ?")) {
			ps.setInt(1, plan);
			ps.setLong(2, skra);
			ps.executeUpdate();
		}
	}
	if (pridat != null) {
		try (java.sql.PreparedStatement ps = c.prepareStatement("UPDATE ROZVRHOVE_AKCE SET SKRAIDNO = ? WHERE ROAKIDNO = ?")) {
			ps.setLong(1, skra);
			ps.setLong(2, pridat);
			ps.executeUpdate();
		}
	}
	try (java.sql.PreparedStatement ps = c.prepareStatement(
			"UPDATE SKUPINY_AKCI S SET OBSAZENI = (SELECT NVL(SUM(OBSAZENI), 0) FROM ROZVRHOVE_AKCE R WHERE R.SKRAIDNO = S.SKRAIDNO) WHERE SKRAIDNO = ?")) {
		ps.setLong(1, skra);
		ps.executeUpdate();
	}
}
$$;

CREATE ALIAS PG_SKRA.ODEBRAT_AKCI AS $$
void odebrat(java.sql.Connection c, Long roak, Long skra) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("UPDATE ROZVRHOVE_AKCE SET SKRAIDNO = NULL WHERE ROAKIDNO = ? AND SKRAIDNO = ?")) {
		ps.setLong(1, roak);
		ps.setLong(2, skra);
		ps.executeUpdate();
	}
	int zbyva;
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT COUNT(*) FROM ROZVRHOVE_AKCE WHERE SKRAIDNO = ?")) {
		ps.setLong(1, skra);
		try (java.sql.ResultSet rs = ps.executeQuery()) {
			rs.next();
			zbyva = rs.getInt(1);
		}
	}
	if (zbyva <= 1) {
		try (java.sql.PreparedStatement ps = c.prepareStatement("UPDATE ROZVRHOVE_AKCE SET SKRAIDNO = NULL WHERE SKRAIDNO = ?")) {
			ps.setLong(1, skra);
			ps.executeUpdate();
		}
		try (java.sql.PreparedStatement ps = c.prepareStatement("DELETE FROM SKUPINY_AKCI WHERE SKRAIDNO = ?")) {
			ps.setLong(1, skra);
			ps.executeUpdate();
		}
	} else {
		try (java.sql.PreparedStatement ps = c.prepareStatement(
				"UPDATE SKUPINY_AKCI S SET OBSAZENI = (SELECT NVL(SUM(OBSAZENI), 0) FROM ROZVRHOVE_AKCE R WHERE R.SKRAIDNO = S.SKRAIDNO) WHERE SKRAIDNO = ?")) {
			ps.setLong(1, skra);
			ps.executeUpdate();
		}
	}
}
$$;

-- ---------------------------------------------------------------------------------------------
-- Events split into parts (grupa, GRUPIDNO), as GrupujStoredProcedure calls them
-- ({call PG_PORTAL_ROZVRHAR.grupuj_akce(?)}, {call PG_PORTAL_ROZVRHAR.odgrupuj_akce(?)}) with a
-- collection INSTALL2.PORTAL_ROAK_GRUPY_TAB of records INSTALL2.PORTAL_ROAK_GRUPY_REC (one per
-- event: ROAKIDNO, JE_NADRAZENA, MA_NADRAZENOU, PLAN). The Oracle driver stand-in hands the
-- collection on as an array of the records' attribute texts.
-- grupuj_akce: the events get one new GRUPIDNO (GRUP_SEQ) and their record's flags and plan.
-- odgrupuj_akce: the events' GRUPIDNO is cleared.
-- ---------------------------------------------------------------------------------------------
CREATE SCHEMA IF NOT EXISTS INSTALL2;
CREATE DOMAIN INSTALL2.PORTAL_ROAK_GRUPY_REC AS ROW(ROAKIDNO NUMBER(10), JE_NADRAZENA VARCHAR2(5), MA_NADRAZENOU VARCHAR2(5), PLAN NUMBER(5));
CREATE DOMAIN INSTALL2.PORTAL_ROAK_GRUPY_TAB AS ROW(ROAKIDNO NUMBER(10), JE_NADRAZENA VARCHAR2(5), MA_NADRAZENOU VARCHAR2(5), PLAN NUMBER(5)) ARRAY;

CREATE SCHEMA IF NOT EXISTS PG_PORTAL_ROZVRHAR;

CREATE ALIAS PG_PORTAL_ROZVRHAR.GRUPUJ_AKCE AS $$
void grupuj(java.sql.Connection c, String[][] akce) throws java.sql.SQLException {
	long grup;
	try (java.sql.Statement st = c.createStatement(); java.sql.ResultSet rs = st.executeQuery("SELECT GRUP_SEQ.NEXTVAL FROM DUAL")) {
		rs.next();
		grup = rs.getLong(1);
	}
	try (java.sql.PreparedStatement ps = c.prepareStatement(
			"UPDATE ROZVRHOVE_AKCE SET GRUPIDNO = ?, JE_NADRAZENA = NVL(?, JE_NADRAZENA), MA_NADRAZENOU = NVL(?, MA_NADRAZENOU), PLAN = ? WHERE ROAKIDNO = ?")) {
		for (String[] a : akce) {
			ps.setLong(1, grup);
			ps.setString(2, a[1]);
			ps.setString(3, a[2]);
			ps.setString(4, a[3]);
			ps.setString(5, a[0]);
			if (ps.executeUpdate() == 0) throw new java.sql.SQLException("ORA-20001: rozvrhová akce " + a[0] + " neexistuje", "72000", 20001);
		}
	}
}
$$;

CREATE ALIAS PG_PORTAL_ROZVRHAR.ODGRUPUJ_AKCE AS $$
void odgrupuj(java.sql.Connection c, String[][] akce) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("UPDATE ROZVRHOVE_AKCE SET GRUPIDNO = NULL WHERE ROAKIDNO = ?")) {
		for (String[] a : akce) {
			ps.setString(1, a[0]);
			ps.executeUpdate();
		}
	}
}
$$;

-- Day-of-week order (Po = 1 .. Ne = 7), used to sort timetables.
CREATE TABLE PORADI_DNU (
	DEN VARCHAR2(2) NOT NULL PRIMARY KEY,
	PORADI NUMBER(1) NOT NULL
);

-- ---------------------------------------------------------------------------------------------
-- Events as the editor reads them: the event with its day order and, for the event's own
-- period, its study groups, further teachers and forbidden-rules packed into text columns
-- (items separated by ',', fields by '-', a ',' inside a value written as '`').
-- ---------------------------------------------------------------------------------------------
CREATE VIEW ROZVRHOVE_AKCE_V AS
SELECT ra.*,
	(SELECT pd.PORADI FROM PORADI_DNU pd WHERE pd.DEN = ra.DEN) AS DEN_PORADI,
	(SELECT LISTAGG(REPLACE(ka.KOD, ',', '`'), ',') WITHIN GROUP (ORDER BY ka.KOD)
		FROM KROUZKY_AKCI ka WHERE ka.ROAKIDNO = ra.ROAKIDNO) AS X_KROUZKY,
	(SELECT LISTAGG(ua.UCITIDNO || '-' || ua.PODIL_NA_VYUCE || '-' || REPLACE(REPLACE(ua.POZNAMKA, ',', '`'), '-', ' '), ',')
			WITHIN GROUP (ORDER BY ua.UCITIDNO)
		FROM UCITELE_AKCI ua WHERE ua.ROAKIDNO = ra.ROAKIDNO) AS X_DALSI_UCITELE,
	(SELECT LISTAGG(za.ZAAK_ID || '-' || za.ZAK_POV || '-' || za.ROCNIK || '-' || za.STPR_STPRIDNO || '-' || za.KOMB_KOMBIDNO
			|| '-' || za.OBOR_OBORIDNO || '-' || za.MISTO || '-' || za.FAKULTA || '-' || za.FORMA || '-' || za.TYP, ',')
			WITHIN GROUP (ORDER BY za.ZAAK_ID)
		FROM ZAKAZANE_AKCE za WHERE za.ROAK_ROAKIDNO = ra.ROAKIDNO) AS X_ZAKAZANE_AKCE
FROM ROZVRHOVE_AKCE ra;

GRANT SELECT, INSERT, UPDATE, DELETE ON SCHEMA PUBLIC TO ROZVRH_EDITOR;
