-- Schema of the plan editor's stand-in database (H2 in Oracle mode, made-up STAG-like tables).
-- Run through an admin connection before seed.sql. The login users are H2 admin users (the Oracle
-- stand-in reads the role grants, which H2 shows to admins only) holding the roles plan_editor and
-- user_common, which the program sets on every connection (SPEDataSource).

-- the database stays open between the program's connections (a persistent setting); otherwise
-- every new connection reopens it and H2 compiles the Java functions below again
SET DB_CLOSE_DELAY -1;

CREATE ROLE IF NOT EXISTS PLAN_EDITOR;
CREATE ROLE IF NOT EXISTS USER_COMMON;

-- All code lists in one table: domain (e.g. DEN, DEN_EN, TYP_ROZVRH_DNE), key, text (Czech, English).
CREATE TABLE CISELNIK (
	DOMENA VARCHAR2(30) NOT NULL,
	KLIC VARCHAR2(20) NOT NULL,
	HODNOTA VARCHAR2(200) NOT NULL,
	HODNOTA_EN VARCHAR2(200),
	ZKRATKA VARCHAR2(30),
	POM_HODNOTA VARCHAR2(200),
	PORADI NUMBER(5),
	CONSTRAINT CISELNIK_PK PRIMARY KEY (DOMENA, KLIC)
);

-- academic years offered in the year lists
CREATE TABLE AKADEMICKE_ROKY (
	ROK       NUMBER(4) NOT NULL PRIMARY KEY,
	ZOBRAZIT  CHAR(1) DEFAULT 'A' NOT NULL
);

-- faculties (F) and departments (K)
CREATE TABLE PRACOVISTE (
	ZKRATKA         VARCHAR2(10)  NOT NULL PRIMARY KEY,
	TYP_PRACOVISTE  CHAR(1)       NOT NULL,
	NAZEV           VARCHAR2(200) NOT NULL,
	NAZEV_EN        VARCHAR2(200),
	NADRAZENE       VARCHAR2(10)
);

-- user roles of STAG
CREATE TABLE ROLE_STAGU (
	ID_ROLE   VARCHAR2(2)   NOT NULL PRIMARY KEY,
	NAZEV     VARCHAR2(100) NOT NULL,
	NAZEV_EN  VARCHAR2(100)
);

CREATE TABLE UCITELE (
	UCITIDNO    NUMBER(10)   NOT NULL PRIMARY KEY,
	JMENO       VARCHAR2(50) NOT NULL,
	PRIJMENI    VARCHAR2(50) NOT NULL,
	TITUL_PRED  VARCHAR2(30),
	TITUL_ZA    VARCHAR2(30),
	EMAIL       VARCHAR2(100),
	TELEFON     VARCHAR2(30),
	PRACOVISTE  VARCHAR2(10),
	-- external teachers (EXTERNISTA 'A'): their workplace outside the university, state, external key
	PRACOVISTE_JINE  VARCHAR2(200),
	STATIDNO         NUMBER(5),
	EXTERNISTA       CHAR(1) DEFAULT 'N' NOT NULL,
	EXTERNI_KLIC     VARCHAR2(100)
);

-- the roles of the database users (STAG_USER_NAME is the database login)
CREATE TABLE UZIVATELE_ROLE (
	STAG_USER_NAME  VARCHAR2(30) NOT NULL,
	ID_ROLE         VARCHAR2(2)  NOT NULL,
	UCITIDNO        NUMBER(10)   NOT NULL,
	FAKULTA         VARCHAR2(10),
	KATEDRA         VARCHAR2(10),
	ZAMCENO         CHAR(1) DEFAULT 'N' NOT NULL,
	CONSTRAINT UZIVATELE_ROLE_PK PRIMARY KEY (STAG_USER_NAME, ID_ROLE)
);

-- study programmes and their fields (obory)
CREATE TABLE STUDIJNI_PROGRAMY (
	STPRIDNO     NUMBER(10)    NOT NULL PRIMARY KEY,
	KOD          VARCHAR2(20)  NOT NULL,
	NAZEV        VARCHAR2(200) NOT NULL,
	NAZEV_EN     VARCHAR2(200),
	TYP          VARCHAR2(2)   NOT NULL,
	FORMA        VARCHAR2(2)   NOT NULL,
	STAND_DELKA  NUMBER(2)     NOT NULL,
	FAKULTA      VARCHAR2(10)  NOT NULL,
	PLATNY       CHAR(1) DEFAULT 'A' NOT NULL
);

CREATE TABLE OBORY (
	OBORIDNO           NUMBER(10)    NOT NULL PRIMARY KEY,
	STPRIDNO           NUMBER(10)    NOT NULL,
	CISOBORU           VARCHAR2(20)  NOT NULL,
	CISSPEC            VARCHAR2(20),
	NAZEV              VARCHAR2(200) NOT NULL,
	NAZEV_EN           VARCHAR2(200),
	KATEDRA            VARCHAR2(10),
	VYUC_JAZYK         VARCHAR2(3)   DEFAULT 'CZ' NOT NULL,
	KOMBINACE_ZKRATKA  VARCHAR2(20),
	KOMBINACE_NAZEV    VARCHAR2(200),
	PLATNY_OD          VARCHAR2(4),
	NEPLATNY_OD        VARCHAR2(4)
);

CREATE TABLE STUDIJNI_PLANY (
	STPLIDNO        NUMBER(10)    NOT NULL PRIMARY KEY,
	OBORIDNO        NUMBER(10)    NOT NULL,
	NAZEV_PLANU     VARCHAR2(200) NOT NULL,
	NAZEV_PLANU_EN  VARCHAR2(200),
	VERZE           VARCHAR2(10)  NOT NULL,
	ETAPA           VARCHAR2(5),
	ROK_PLATNOSTI   VARCHAR2(4)   NOT NULL,
	LIMIT_CRD       NUMBER(5)     NOT NULL,
	POCET_SEMESTRU  NUMBER(3)     NOT NULL,
	VYUC_JAZYK      VARCHAR2(3),
	BROZURA         CHAR(1) DEFAULT 'A',
	PORADI_PLANU    NUMBER(5),
	KREDITNE        CHAR(1) DEFAULT 'A',
	ECTS_ZOBRAZIT   CHAR(1) DEFAULT 'A',
	SPECIALIZACE    CHAR(1) DEFAULT 'N',
	PREAM_NAZEV     VARCHAR2(200),
	POZNAMKA        VARCHAR2(2000),
	DEADLINE        DATE
);

-- segments (modules) of plans, their groups and their order in a plan
CREATE TABLE SEGMENTY (
	SESPIDNO               NUMBER(10)    NOT NULL PRIMARY KEY,
	ZKRATKA                VARCHAR2(20)  NOT NULL,
	NAZEV_SEGMENTU         VARCHAR2(200) NOT NULL,
	CZ_NAZEV_MODULU        VARCHAR2(200),
	AN_NAZEV_MODULU        VARCHAR2(200),
	MIN_CRD_B_BLOKU        NUMBER(5),
	MIN_POCET_ABS_B_BLOKU  NUMBER(5),
	FAKULTA                VARCHAR2(10),
	ROK_PLATNOSTI          VARCHAR2(4)
);

CREATE TABLE SKUPINY_SEGMENTU (
	ORIDNO            NUMBER(10)    NOT NULL PRIMARY KEY,
	STPLIDNO          NUMBER(10)    NOT NULL,
	NAZEV_SKUPINY     VARCHAR2(200) NOT NULL,
	NAZEV_SKUPINY_EN  VARCHAR2(200),
	CONSTRAINT SKUPINY_SEGMENTU_PLAN_FK FOREIGN KEY (STPLIDNO) REFERENCES STUDIJNI_PLANY (STPLIDNO) ON DELETE CASCADE
);

CREATE TABLE SEGMENTY_PLANU (
	STPLIDNO           NUMBER(10) NOT NULL,
	SESPIDNO           NUMBER(10) NOT NULL,
	PORADI_SEGMENTU    NUMBER(5)  NOT NULL,
	SKUPINOVY_SEGMENT  CHAR(1) DEFAULT '0' NOT NULL,
	ORIDNO             NUMBER(10),
	CONSTRAINT SEGMENTY_PLANU_PK PRIMARY KEY (STPLIDNO, SESPIDNO),
	CONSTRAINT SEGMENTY_PLANU_PLAN_FK FOREIGN KEY (STPLIDNO) REFERENCES STUDIJNI_PLANY (STPLIDNO) ON DELETE CASCADE
);

-- blocks of a segment (statut A compulsory, B compulsory-optional, C optional)
CREATE TABLE BLOKY (
	BLOKIDNO            NUMBER(10)    NOT NULL PRIMARY KEY,
	SESPIDNO            NUMBER(10)    NOT NULL,
	CZ_NAZEV_BLOKU      VARCHAR2(200) NOT NULL,
	EN_NAZEV_BLOKU      VARCHAR2(200),
	J3_NAZEV_BLOKU      VARCHAR2(200),
	J4_NAZEV_BLOKU      VARCHAR2(200),
	STATUT              CHAR(1)       NOT NULL,
	MIN_KRED            NUMBER(5),
	MAX_KRED            NUMBER(5),
	MIN_POCET_PREDMETU  NUMBER(5),
	PORADI_BLOKU        NUMBER(5),
	BLOK_POZNAMKA       VARCHAR2(2000)
);

-- subjects (a variant per year) and where they stand in blocks
CREATE TABLE PREDMETY (
	PRAC_ZKR      VARCHAR2(10)  NOT NULL,
	ZKR_PREDM     VARCHAR2(10)  NOT NULL,
	ROK_VARIANTY  VARCHAR2(4)   NOT NULL,
	CZ_NAZEV      VARCHAR2(200) NOT NULL,
	AN_NAZEV      VARCHAR2(200),
	KREDITY       NUMBER(4,1)   NOT NULL,
	TYP_ZK        NUMBER(1)     NOT NULL,
	JEDNOTKY_PR   NUMBER(3) DEFAULT 0,
	JEDNOTKY_CV   NUMBER(3) DEFAULT 0,
	JEDNOTKY_SEM  NUMBER(3) DEFAULT 0,
	VYUKA_ZS      CHAR(1) DEFAULT 'N',
	VYUKA_LS      CHAR(1) DEFAULT 'N',
	POZNAMKA      VARCHAR2(2000),
	CONSTRAINT PREDMETY_PK PRIMARY KEY (PRAC_ZKR, ZKR_PREDM, ROK_VARIANTY)
);

CREATE TABLE PREDMETY_BLOKU (
	BLOKIDNO      NUMBER(10)   NOT NULL,
	PRAC_ZKR      VARCHAR2(10) NOT NULL,
	ZKR_PREDM     VARCHAR2(10) NOT NULL,
	ROK_VARIANTY  VARCHAR2(4)  NOT NULL,
	ROCNIK        VARCHAR2(2),
	SEMESTR       VARCHAR2(2),
	PORADI        NUMBER(5),
	CONSTRAINT PREDMETY_BLOKU_PK PRIMARY KEY (BLOKIDNO, PRAC_ZKR, ZKR_PREDM),
	CONSTRAINT PREDMETY_BLOKU_BLOK_FK FOREIGN KEY (BLOKIDNO) REFERENCES BLOKY (BLOKIDNO) ON DELETE CASCADE
);

-- relations between subjects: P prerequisite (AIDNO groups alternatives), V excluded, D recommended
CREATE TABLE PREDMETY_VAZBY (
	TYP_VAZBY     CHAR(1)      NOT NULL,
	PRAC_ZKR      VARCHAR2(10) NOT NULL,
	ZKR_PREDM     VARCHAR2(10) NOT NULL,
	ROK_VARIANTY  VARCHAR2(4)  NOT NULL,
	V_PRAC_ZKR    VARCHAR2(10) NOT NULL,
	V_ZKR_PREDM   VARCHAR2(10) NOT NULL,
	AIDNO         NUMBER(10),
	CONSTRAINT PREDMETY_VAZBY_PK PRIMARY KEY (TYP_VAZBY, PRAC_ZKR, ZKR_PREDM, ROK_VARIANTY, V_PRAC_ZKR, V_ZKR_PREDM)
);


-- Segments of a plan with the group they belong to (SEGMENTY_PLANU with SKUPINY_SEGMENTU). Inserting
-- a row (ORIDNO, STPLIDNO, SESPIDNO, NAZEV_SKUPINY, NAZEV_SKUPINY_EN) puts the segment into the
-- group: the group is created when it does not exist yet, the segment is added to the plan (at
-- the end) or its row in the plan is marked as a group segment.
CREATE VIEW SKUPINY_SEGMENTU_PLANU AS
SELECT sk.ORIDNO, sp.STPLIDNO, sp.SESPIDNO, sk.NAZEV_SKUPINY, sk.NAZEV_SKUPINY_EN
  FROM SEGMENTY_PLANU sp
  JOIN SKUPINY_SEGMENTU sk ON sk.ORIDNO = sp.ORIDNO;

CREATE TRIGGER SKUPINY_SEGMENTU_PLANU_INS INSTEAD OF INSERT ON SKUPINY_SEGMENTU_PLANU FOR EACH ROW AS $$
org.h2.api.Trigger create() {
	return new org.h2.api.Trigger() {
		public void fire(java.sql.Connection c, Object[] oldRow, Object[] newRow) throws java.sql.SQLException {
			Object oridno = newRow[0], stplidno = newRow[1], sespidno = newRow[2];
			try (java.sql.PreparedStatement ps = c.prepareStatement(
					"INSERT INTO SKUPINY_SEGMENTU (ORIDNO, STPLIDNO, NAZEV_SKUPINY, NAZEV_SKUPINY_EN) SELECT ?, ?, ?, ? FROM DUAL"
					+ " WHERE NOT EXISTS (SELECT 1 FROM SKUPINY_SEGMENTU WHERE ORIDNO = ?)")) {
				ps.setObject(1, oridno); ps.setObject(2, stplidno); ps.setObject(3, newRow[3]); ps.setObject(4, newRow[4]); ps.setObject(5, oridno);
				ps.executeUpdate();
			}
			int n;
			try (java.sql.PreparedStatement ps = c.prepareStatement(
					"UPDATE SEGMENTY_PLANU SET ORIDNO = ?, SKUPINOVY_SEGMENT = '1' WHERE STPLIDNO = ? AND SESPIDNO = ?")) {
				ps.setObject(1, oridno); ps.setObject(2, stplidno); ps.setObject(3, sespidno);
				n = ps.executeUpdate();
			}
			if (n == 0) {
				try (java.sql.PreparedStatement ps = c.prepareStatement(
						"INSERT INTO SEGMENTY_PLANU (STPLIDNO, SESPIDNO, PORADI_SEGMENTU, SKUPINOVY_SEGMENT, ORIDNO)"
						+ " SELECT ?, ?, NVL(MAX(PORADI_SEGMENTU), 0) + 1, '1', ? FROM SEGMENTY_PLANU WHERE STPLIDNO = ?")) {
					ps.setObject(1, stplidno); ps.setObject(2, sespidno); ps.setObject(3, oridno); ps.setObject(4, stplidno);
					ps.executeUpdate();
				}
			}
		}
	};
}
$$;

-- ---------------------------------------------------------------------------------------------
-- Logins and what the shared user queries (cz/zcu/stag/dao/users) read
-- ---------------------------------------------------------------------------------------------

-- the logins: STAG user name (the database user), the orion (central) user name, an external
-- identity (federated login), the teacher or the student it belongs to, password expiry, demo flags
CREATE TABLE STAG_UZIVATELE (
	STAG_USER_NAME       VARCHAR2(30)  NOT NULL PRIMARY KEY,
	ORION_USERNAME       VARCHAR2(50),
	EXTERNI_IDENTITA     VARCHAR2(200),
	UCITIDNO             NUMBER(10),
	OS_CISLO             VARCHAR2(20),
	HESLO_PLATNE_DO      DATE,
	DEMO                 CHAR(1) DEFAULT 'N' NOT NULL,
	DEMO_EVALUACE        CHAR(1) DEFAULT 'N' NOT NULL,
	POSLEDNI_PRIHLASENI  DATE,
	POSLEDNI_IP          VARCHAR2(50)
);

-- students (STAV: S studying, P interrupted, U finished)
CREATE TABLE STUDENTI (
	OS_CISLO             VARCHAR2(20)  NOT NULL PRIMARY KEY,
	JMENO                VARCHAR2(50),
	PRIJMENI             VARCHAR2(50)  NOT NULL,
	FAKULTA              VARCHAR2(10),
	STAV                 CHAR(1) DEFAULT 'S' NOT NULL,
	EMAIL                VARCHAR2(100),
	POSLEDNI_PRIHLASENI  DATE,
	POSLEDNI_IP          VARCHAR2(50),
	POCET_PRIHLASENI     NUMBER(10) DEFAULT 0 NOT NULL
);

-- e-mail accounts (login 'email_account_<kontidno>'): applicants, graduates, ... by their e-mail
CREATE TABLE EMAIL_KONTA (
	KONTIDNO         NUMBER(10)    NOT NULL PRIMARY KEY,
	EMAIL            VARCHAR2(100) NOT NULL,
	JMENO            VARCHAR2(50),
	PRIJMENI         VARCHAR2(50),
	HESLO_NASTAVENO  CHAR(1) DEFAULT 'N' NOT NULL,
	OSOBIDNO         NUMBER(10),
	STPOIDNO         NUMBER(10),
	ABSIDNO          NUMBER(10),
	ISZRIDNO         NUMBER(10),
	ZAMCENO          CHAR(1) DEFAULT 'N' NOT NULL
);

-- login tickets (one-off logins of a user, valid until PLATNOST_DO)
CREATE TABLE LOGIN_TICKETY (
	TICKET          VARCHAR2(100) NOT NULL PRIMARY KEY,
	STAG_USER_NAME  VARCHAR2(30)  NOT NULL,
	PLATNOST_DO     DATE          NOT NULL
);

-- evaluation questionnaires: RESPONDENT S a student's about a teacher's teaching (the teacher may
-- answer until REAKCE_DO), U a teacher's own; to be filled in until VYPLNIT_DO
CREATE TABLE EVA_DOTAZNIKY (
	EVDOIDNO    NUMBER(10) NOT NULL PRIMARY KEY,
	RESPONDENT  CHAR(1)    NOT NULL,
	OS_CISLO    VARCHAR2(20),
	UCITIDNO    NUMBER(10),
	VYPLNIT_DO  DATE,
	VYPLNENO    DATE,
	REAKCE_DO   DATE,
	REAKCE      DATE
);

CREATE SEQUENCE SEQ_UCITIDNO START WITH 1000;

-- FN_USER_CAN_LOGIN(user, password): 1 when the user can log in to the database with the password
CREATE ALIAS FN_USER_CAN_LOGIN AS $$
int can(java.sql.Connection c, String user, String password) {
	if (user == null || password == null) return 0;
	// a new embedded connection to this same database (the H2 server's database in this JVM)
	org.h2.engine.Database db = ((org.h2.engine.SessionLocal) ((org.h2.jdbc.JdbcConnection) c).getSession()).getDatabase();
	String url = "jdbc:h2:" + (db.isPersistent() ? db.getDatabasePath() : db.getName()) + ";IFEXISTS=TRUE";
	try (java.sql.Connection t = java.sql.DriverManager.getConnection(url, user, password)) {
		return 1;
	} catch (java.sql.SQLException e) {
		return 0;
	}
}
$$;

-- PR_PO_PRIHLASENI(os_cislo): after a student's login, counts the logins
CREATE ALIAS PR_PO_PRIHLASENI AS $$
void po(java.sql.Connection c, String osCislo) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("UPDATE STUDENTI SET POCET_PRIHLASENI = POCET_PRIHLASENI + 1 WHERE OS_CISLO = ?")) {
		ps.setString(1, osCislo);
		ps.executeUpdate();
	}
}
$$;

-- ---------------------------------------------------------------------------------------------
-- Tables shared with the schemas of the timetable editor and the plan editor / web application
-- (the same definitions in all three): the calendar, the code lists, the system parameters.
-- ---------------------------------------------------------------------------------------------

-- One row per day. DEN: the day of the week of the date (Po..Ne). ROZVRH_DEN: the timetable day
-- the date counts as (Po..Ne), 'Sv' a holiday, 'Rd' a day without teaching by timetable.
-- TYP_ROZVRH_DNE: first letter the semester (Z/L), second V teaching period, Z exam period,
-- P holidays (code list TYP_ROZVRH_DNE). TYP_TYDNE: L odd / S even week. CISLO_TYDNE: week of the
-- year (ISO).
CREATE TABLE KALENDAR (
	DATUM DATE NOT NULL PRIMARY KEY,
	ROK_PLATNOSTI VARCHAR2(4) NOT NULL,
	DEN VARCHAR2(2) NOT NULL,
	ROZVRH_DEN VARCHAR2(2) NOT NULL,
	TYP_ROZVRH_DNE VARCHAR2(2) NOT NULL,
	TYP_TYDNE CHAR(1) NOT NULL,
	CISLO_TYDNE NUMBER(2) NOT NULL,
	POZNAMKA VARCHAR2(200)
);

-- The workplaces as the parameter readers look for them (CIS_PRACOVIST of the other schemas):
-- the plan editor's PRACOVISTE, faculties under the university
CREATE VIEW CIS_PRACOVIST AS
SELECT ZKRATKA AS ZKR, NADRAZENE AS NAD_PRAC_ZKR, TYP_PRACOVISTE AS TYP_PRAC, NAZEV, 'A' AS PLATNOST
  FROM PRACOVISTE;

-- System parameters (parametry IS/STAG); the same block stands in the schemas of the timetable
-- editor, the plan editor and the web application. PRACOVISTE is a department, a faculty or NULL
-- for the whole university (workplaces and their parents in CIS_PRACOVIST); OS_CISLO a student;
-- ROK_PLATNOSTI an academic year or NULL for all years. One of the HODNOTA_* columns holds the
-- value; a parameter with several items (vícepoložkový) has them separated by commas in HODNOTA_TEXT.
CREATE TABLE PARAMETRY_STAGU (
	NAZEV VARCHAR2(40) NOT NULL,
	PRACOVISTE VARCHAR2(10),
	OS_CISLO VARCHAR2(20),
	ROK_PLATNOSTI VARCHAR2(4),
	HODNOTA_TEXT VARCHAR2(2000),
	HODNOTA_CISLO NUMBER,
	HODNOTA_DATUM DATE,
	POPIS VARCHAR2(400)
);

-- The catalogue of the parameters: OBLAST the area (ROZVRH, STUDIUM, PORTAL, KNIHOVNA, ...),
-- TYP_HODNOTY T text, C number, D date; UROVEN where it is set: U university, F faculty,
-- K department, O person, R department and academic year; VICEPOLOZKOVY A when it has several items.
CREATE TABLE SEZNAM_PARAMETRU (
	NAZEV VARCHAR2(40) NOT NULL PRIMARY KEY,
	OBLAST VARCHAR2(20) NOT NULL,
	TYP_HODNOTY CHAR(1) DEFAULT 'T' NOT NULL,
	UROVEN CHAR(1) DEFAULT 'U' NOT NULL,
	VICEPOLOZKOVY CHAR(1) DEFAULT 'N' NOT NULL,
	POPIS VARCHAR2(400),
	POPIS_EN VARCHAR2(400)
);

-- Items (DRUH 'POLOZKA') and parameters (DRUH 'PARAMETR') of the reports (výstupy, sestavy) of
-- IS/STAG: VYSTUP the report, POUZIVANA_ZKRATKA the name the report's template uses.
CREATE TABLE PARAMETRY_SESTAV (
	VYSTUP VARCHAR2(40) NOT NULL,
	DRUH VARCHAR2(10) NOT NULL,
	POUZIVANA_ZKRATKA VARCHAR2(40) NOT NULL,
	NAZEV VARCHAR2(200) NOT NULL,
	POPIS VARCHAR2(1000),
	CONSTRAINT PARAMETRY_SESTAV_PK PRIMARY KEY (VYSTUP, DRUH, POUZIVANA_ZKRATKA)
);

-- FN_CS_TO_UPPER_ASC(text): the text in upper case without Czech diacritics (as
-- HelperFunctions.fnCsToUpperAsc prepares search patterns).
CREATE ALIAS FN_CS_TO_UPPER_ASC AS $$
String upper(String s) {
	if (s == null) return null;
	return java.text.Normalizer.normalize(s, java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "").toUpperCase();
}
$$;

-- The parameter readers (select pg_cti_parametry.CTI_...(...) from dual, pg_cti_parametry_vp for
-- one item of a several-item parameter). PG_CTI_PARAMETRY.CTI(name, type T/C/D, workplace,
-- personal number, year) finds the value as text (a number as digits, a date as
-- 'yyyy-mm-dd hh:mm:ss'): for a person the person's own value; for a workplace the value set at it,
-- then at its parent workplaces; for a year first the values of that year, then those of all years;
-- at last the value for the whole university. A row counts when it holds a value of the type.
CREATE SCHEMA IF NOT EXISTS PG_CTI_PARAMETRY;
CREATE SCHEMA IF NOT EXISTS PG_CTI_PARAMETRY_VP;

CREATE ALIAS PG_CTI_PARAMETRY.CTI AS $$
String cti(java.sql.Connection c, String nazev, String typ, String prac, String osCislo, String rok) throws java.sql.SQLException {
	java.util.List<String> pracoviste = new java.util.ArrayList<>();
	String p = prac;
	while (p != null && !pracoviste.contains(p.toUpperCase())) {
		pracoviste.add(p.toUpperCase());
		try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT NAD_PRAC_ZKR FROM CIS_PRACOVIST WHERE UPPER(ZKR) = UPPER(?)")) {
			ps.setString(1, p);
			try (java.sql.ResultSet rs = ps.executeQuery()) {
				p = rs.next() ? rs.getString(1) : null;
			}
		}
	}
	String sloupec = "D".equals(typ) ? "TO_CHAR(HODNOTA_DATUM, 'YYYY-MM-DD HH24:MI:SS')"
			: "C".equals(typ) ? "NVL(TO_CHAR(HODNOTA_CISLO), CASE WHEN REGEXP_LIKE(TRIM(HODNOTA_TEXT), '^-?[0-9]+(\\.[0-9]+)?$') THEN TRIM(HODNOTA_TEXT) END)"
			: "HODNOTA_TEXT";
	java.util.List<String[]> urovne = new java.util.ArrayList<>();
	if (osCislo != null) urovne.add(new String[] {"OS_CISLO", osCislo, null});
	java.util.List<String> roky = new java.util.ArrayList<>();
	if (rok != null) roky.add(rok);
	roky.add(null);
	for (String r : roky) {
		for (String pr : pracoviste) urovne.add(new String[] {"PRACOVISTE", pr, r});
		urovne.add(new String[] {null, null, r});
	}
	for (String[] u : urovne) {
		String sql = "SELECT " + sloupec + " FROM PARAMETRY_STAGU WHERE NAZEV = ?"
				+ ("OS_CISLO".equals(u[0]) ? " AND OS_CISLO = ?" : " AND OS_CISLO IS NULL")
				+ ("PRACOVISTE".equals(u[0]) ? " AND UPPER(PRACOVISTE) = ?" : " AND PRACOVISTE IS NULL")
				+ (u[2] != null ? " AND ROK_PLATNOSTI = ?" : "OS_CISLO".equals(u[0]) ? "" : " AND ROK_PLATNOSTI IS NULL");
		try (java.sql.PreparedStatement ps = c.prepareStatement(sql)) {
			int i = 1;
			ps.setString(i++, nazev);
			if (u[0] != null) ps.setString(i++, u[1]);
			if (u[2] != null) ps.setString(i++, u[2]);
			try (java.sql.ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					if (rs.getString(1) != null) return rs.getString(1);
				}
			}
		}
	}
	return null;
}
$$;

CREATE ALIAS PG_CTI_PARAMETRY.CTI_RETEZEC AS $$
String cti(java.sql.Connection c, String nazev) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT PG_CTI_PARAMETRY.CTI(?, 'T', ?, ?, ?) FROM DUAL")) {
		ps.setString(1, nazev); ps.setString(2, null); ps.setString(3, null); ps.setString(4, null);
		try (java.sql.ResultSet rs = ps.executeQuery()) {
			String s = rs.next() ? rs.getString(1) : null;
			return s;
		}
	}
}
$$;

CREATE ALIAS PG_CTI_PARAMETRY.CTI_CISLO AS $$
java.math.BigDecimal cti(java.sql.Connection c, String nazev) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT PG_CTI_PARAMETRY.CTI(?, 'C', ?, ?, ?) FROM DUAL")) {
		ps.setString(1, nazev); ps.setString(2, null); ps.setString(3, null); ps.setString(4, null);
		try (java.sql.ResultSet rs = ps.executeQuery()) {
			String s = rs.next() ? rs.getString(1) : null;
			return s == null ? null : new java.math.BigDecimal(s);
		}
	}
}
$$;

CREATE ALIAS PG_CTI_PARAMETRY.CTI_DATUM AS $$
java.sql.Timestamp cti(java.sql.Connection c, String nazev) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT PG_CTI_PARAMETRY.CTI(?, 'D', ?, ?, ?) FROM DUAL")) {
		ps.setString(1, nazev); ps.setString(2, null); ps.setString(3, null); ps.setString(4, null);
		try (java.sql.ResultSet rs = ps.executeQuery()) {
			String s = rs.next() ? rs.getString(1) : null;
			return s == null ? null : java.sql.Timestamp.valueOf(s);
		}
	}
}
$$;

CREATE ALIAS PG_CTI_PARAMETRY.CTI_RETEZEC_FAK AS $$
String cti(java.sql.Connection c, String nazev, String fak) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT PG_CTI_PARAMETRY.CTI(?, 'T', ?, ?, ?) FROM DUAL")) {
		ps.setString(1, nazev); ps.setString(2, fak); ps.setString(3, null); ps.setString(4, null);
		try (java.sql.ResultSet rs = ps.executeQuery()) {
			String s = rs.next() ? rs.getString(1) : null;
			return s;
		}
	}
}
$$;

CREATE ALIAS PG_CTI_PARAMETRY.CTI_CISLO_FAK AS $$
java.math.BigDecimal cti(java.sql.Connection c, String nazev, String fak) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT PG_CTI_PARAMETRY.CTI(?, 'C', ?, ?, ?) FROM DUAL")) {
		ps.setString(1, nazev); ps.setString(2, fak); ps.setString(3, null); ps.setString(4, null);
		try (java.sql.ResultSet rs = ps.executeQuery()) {
			String s = rs.next() ? rs.getString(1) : null;
			return s == null ? null : new java.math.BigDecimal(s);
		}
	}
}
$$;

CREATE ALIAS PG_CTI_PARAMETRY.CTI_DATUM_FAK AS $$
java.sql.Timestamp cti(java.sql.Connection c, String nazev, String fak) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT PG_CTI_PARAMETRY.CTI(?, 'D', ?, ?, ?) FROM DUAL")) {
		ps.setString(1, nazev); ps.setString(2, fak); ps.setString(3, null); ps.setString(4, null);
		try (java.sql.ResultSet rs = ps.executeQuery()) {
			String s = rs.next() ? rs.getString(1) : null;
			return s == null ? null : java.sql.Timestamp.valueOf(s);
		}
	}
}
$$;

CREATE ALIAS PG_CTI_PARAMETRY.CTI_RETEZEC_KAT AS $$
String cti(java.sql.Connection c, String nazev, String kat) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT PG_CTI_PARAMETRY.CTI(?, 'T', ?, ?, ?) FROM DUAL")) {
		ps.setString(1, nazev); ps.setString(2, kat); ps.setString(3, null); ps.setString(4, null);
		try (java.sql.ResultSet rs = ps.executeQuery()) {
			String s = rs.next() ? rs.getString(1) : null;
			return s;
		}
	}
}
$$;

CREATE ALIAS PG_CTI_PARAMETRY.CTI_CISLO_KAT AS $$
java.math.BigDecimal cti(java.sql.Connection c, String nazev, String kat) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT PG_CTI_PARAMETRY.CTI(?, 'C', ?, ?, ?) FROM DUAL")) {
		ps.setString(1, nazev); ps.setString(2, kat); ps.setString(3, null); ps.setString(4, null);
		try (java.sql.ResultSet rs = ps.executeQuery()) {
			String s = rs.next() ? rs.getString(1) : null;
			return s == null ? null : new java.math.BigDecimal(s);
		}
	}
}
$$;

CREATE ALIAS PG_CTI_PARAMETRY.CTI_DATUM_KAT AS $$
java.sql.Timestamp cti(java.sql.Connection c, String nazev, String kat) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT PG_CTI_PARAMETRY.CTI(?, 'D', ?, ?, ?) FROM DUAL")) {
		ps.setString(1, nazev); ps.setString(2, kat); ps.setString(3, null); ps.setString(4, null);
		try (java.sql.ResultSet rs = ps.executeQuery()) {
			String s = rs.next() ? rs.getString(1) : null;
			return s == null ? null : java.sql.Timestamp.valueOf(s);
		}
	}
}
$$;

CREATE ALIAS PG_CTI_PARAMETRY.CTI_RETEZEC_OC AS $$
String cti(java.sql.Connection c, String nazev, String osCislo) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT PG_CTI_PARAMETRY.CTI(?, 'T', ?, ?, ?) FROM DUAL")) {
		ps.setString(1, nazev); ps.setString(2, null); ps.setString(3, osCislo); ps.setString(4, null);
		try (java.sql.ResultSet rs = ps.executeQuery()) {
			String s = rs.next() ? rs.getString(1) : null;
			return s;
		}
	}
}
$$;

CREATE ALIAS PG_CTI_PARAMETRY.CTI_CISLO_OC AS $$
java.math.BigDecimal cti(java.sql.Connection c, String nazev, String osCislo) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT PG_CTI_PARAMETRY.CTI(?, 'C', ?, ?, ?) FROM DUAL")) {
		ps.setString(1, nazev); ps.setString(2, null); ps.setString(3, osCislo); ps.setString(4, null);
		try (java.sql.ResultSet rs = ps.executeQuery()) {
			String s = rs.next() ? rs.getString(1) : null;
			return s == null ? null : new java.math.BigDecimal(s);
		}
	}
}
$$;

CREATE ALIAS PG_CTI_PARAMETRY.CTI_DATUM_OC AS $$
java.sql.Timestamp cti(java.sql.Connection c, String nazev, String osCislo) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT PG_CTI_PARAMETRY.CTI(?, 'D', ?, ?, ?) FROM DUAL")) {
		ps.setString(1, nazev); ps.setString(2, null); ps.setString(3, osCislo); ps.setString(4, null);
		try (java.sql.ResultSet rs = ps.executeQuery()) {
			String s = rs.next() ? rs.getString(1) : null;
			return s == null ? null : java.sql.Timestamp.valueOf(s);
		}
	}
}
$$;

CREATE ALIAS PG_CTI_PARAMETRY.CTI_RETEZEC_ROK_KAT AS $$
String cti(java.sql.Connection c, String nazev, Integer rok, String kat) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT PG_CTI_PARAMETRY.CTI(?, 'T', ?, ?, ?) FROM DUAL")) {
		ps.setString(1, nazev); ps.setString(2, kat); ps.setString(3, null); ps.setString(4, rok == null ? null : String.valueOf(rok));
		try (java.sql.ResultSet rs = ps.executeQuery()) {
			String s = rs.next() ? rs.getString(1) : null;
			return s;
		}
	}
}
$$;

CREATE ALIAS PG_CTI_PARAMETRY.CTI_CISLO_ROK_KAT AS $$
java.math.BigDecimal cti(java.sql.Connection c, String nazev, Integer rok, String kat) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT PG_CTI_PARAMETRY.CTI(?, 'C', ?, ?, ?) FROM DUAL")) {
		ps.setString(1, nazev); ps.setString(2, kat); ps.setString(3, null); ps.setString(4, rok == null ? null : String.valueOf(rok));
		try (java.sql.ResultSet rs = ps.executeQuery()) {
			String s = rs.next() ? rs.getString(1) : null;
			return s == null ? null : new java.math.BigDecimal(s);
		}
	}
}
$$;

CREATE ALIAS PG_CTI_PARAMETRY.CTI_DATUM_ROK_KAT AS $$
java.sql.Timestamp cti(java.sql.Connection c, String nazev, Integer rok, String kat) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT PG_CTI_PARAMETRY.CTI(?, 'D', ?, ?, ?) FROM DUAL")) {
		ps.setString(1, nazev); ps.setString(2, kat); ps.setString(3, null); ps.setString(4, rok == null ? null : String.valueOf(rok));
		try (java.sql.ResultSet rs = ps.executeQuery()) {
			String s = rs.next() ? rs.getString(1) : null;
			return s == null ? null : java.sql.Timestamp.valueOf(s);
		}
	}
}
$$;

CREATE ALIAS PG_CTI_PARAMETRY_VP.CTI_RETEZEC_FAK AS $$
String cti(java.sql.Connection c, String nazev, String fak, Integer polozka) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT PG_CTI_PARAMETRY.CTI(?, 'T', ?, ?, ?) FROM DUAL")) {
		ps.setString(1, nazev); ps.setString(2, fak); ps.setString(3, null); ps.setString(4, null);
		try (java.sql.ResultSet rs = ps.executeQuery()) {
			String s = rs.next() ? rs.getString(1) : null;
			if (s == null || polozka == null) return s;
			String[] items = s.split(",", -1);
			return polozka >= 1 && polozka <= items.length ? items[polozka - 1].trim() : null;
		}
	}
}
$$;

CREATE ALIAS PG_CTI_PARAMETRY_VP.CTI_RETEZEC_KAT AS $$
String cti(java.sql.Connection c, String nazev, String kat, Integer polozka) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT PG_CTI_PARAMETRY.CTI(?, 'T', ?, ?, ?) FROM DUAL")) {
		ps.setString(1, nazev); ps.setString(2, kat); ps.setString(3, null); ps.setString(4, null);
		try (java.sql.ResultSet rs = ps.executeQuery()) {
			String s = rs.next() ? rs.getString(1) : null;
			if (s == null || polozka == null) return s;
			String[] items = s.split(",", -1);
			return polozka >= 1 && polozka <= items.length ? items[polozka - 1].trim() : null;
		}
	}
}
$$;

CREATE ALIAS PG_CTI_PARAMETRY_VP.CTI_RETEZEC_OC AS $$
String cti(java.sql.Connection c, String nazev, String osCislo, Integer polozka) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT PG_CTI_PARAMETRY.CTI(?, 'T', ?, ?, ?) FROM DUAL")) {
		ps.setString(1, nazev); ps.setString(2, null); ps.setString(3, osCislo); ps.setString(4, null);
		try (java.sql.ResultSet rs = ps.executeQuery()) {
			String s = rs.next() ? rs.getString(1) : null;
			if (s == null || polozka == null) return s;
			String[] items = s.split(",", -1);
			return polozka >= 1 && polozka <= items.length ? items[polozka - 1].trim() : null;
		}
	}
}
$$;

CREATE ALIAS PG_CTI_PARAMETRY_VP.CTI_RETEZEC_ROK_KAT AS $$
String cti(java.sql.Connection c, String nazev, Integer rok, String kat, Integer polozka) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT PG_CTI_PARAMETRY.CTI(?, 'T', ?, ?, ?) FROM DUAL")) {
		ps.setString(1, nazev); ps.setString(2, kat); ps.setString(3, null); ps.setString(4, rok == null ? null : String.valueOf(rok));
		try (java.sql.ResultSet rs = ps.executeQuery()) {
			String s = rs.next() ? rs.getString(1) : null;
			if (s == null || polozka == null) return s;
			String[] items = s.split(",", -1);
			return polozka >= 1 && polozka <= items.length ? items[polozka - 1].trim() : null;
		}
	}
}
$$;

CREATE SEQUENCE SEQ_STPLIDNO START WITH 100;
CREATE SEQUENCE SEQ_SESPIDNO START WITH 100;
CREATE SEQUENCE SEQ_BLOKIDNO START WITH 100;
CREATE SEQUENCE SEQ_ORIDNO START WITH 100;

GRANT SELECT, INSERT, UPDATE, DELETE ON CISELNIK, AKADEMICKE_ROKY, PRACOVISTE, ROLE_STAGU, UCITELE, UZIVATELE_ROLE,
	STUDIJNI_PROGRAMY, OBORY, STUDIJNI_PLANY, SEGMENTY, SKUPINY_SEGMENTU, SEGMENTY_PLANU, BLOKY, PREDMETY, PREDMETY_BLOKU, PREDMETY_VAZBY,
	STAG_UZIVATELE, STUDENTI, EMAIL_KONTA, LOGIN_TICKETY, EVA_DOTAZNIKY, KALENDAR, PARAMETRY_STAGU, SEZNAM_PARAMETRU, PARAMETRY_SESTAV TO PLAN_EDITOR;
GRANT SELECT ON CIS_PRACOVIST TO PLAN_EDITOR;
GRANT SELECT, INSERT ON SKUPINY_SEGMENTU_PLANU TO PLAN_EDITOR;
