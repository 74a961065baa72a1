-- Definitions shared by the H2 (Oracle mode) schemas of the three programs: the timetable editor
-- (rozvrheditor-app, db/rozvrheditor-schema.sql), the plan editor (planeditor-app, db/schema.sql) and
-- the web application (webapp, db/schema.sql). Lies in the stag-core jar as /db/stag-common-schema.sql;
-- each program runs it through an admin connection on the empty database BEFORE its own schema
-- script (the tests from the class path, the run scripts from 001_cz/src/main/resources/db).
-- Holds: the role USER_COMMON, the calendar, the code lists, the system parameters and report
-- items, FN_CS_TO_UPPER_ASC, FN_USER_CAN_LOGIN and the parameter readers pg_cti_parametry.* /
-- pg_cti_parametry_vp.*.
-- At the end, the tables that two programs' scripts would define alike (rooms, study groups,
-- timetable events; roles, segments and blocks of plans).
-- The parameter readers look up workplaces in CIS_PRACOVIST, which each program's own script
-- defines (a table, in the plan editor a view).

-- roles the data sources enable (SET ROLE user_common, <role>)
CREATE ROLE IF NOT EXISTS USER_COMMON;

-- ---------------------------------------------------------------------------------------------
-- The calendar and the code lists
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

-- ---------------------------------------------------------------------------------------------
-- System parameters, report items and their readers
-- ---------------------------------------------------------------------------------------------

-- System parameters (parametry IS/STAG). PRACOVISTE is a department, a faculty or NULL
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

-- FN_USER_CAN_LOGIN(user, password): 1 when the user can log in to the database with the password (the log-in
-- of IS/STAG users with their database password, StagAuthManager, and the plan editor's log-in)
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

-- ---------------------------------------------------------------------------------------------
-- Login tickets: one-off logins of a user to the portal, valid until PLATNOST_DO.
-- PG_LOGIN_TICKETS.generuj_ticket_uzivatele(p_username, p_ticket OUT) stores a new ticket for the
-- user (the session's user when p_username is NULL) and hands it back; the H2 Java procedure is
-- oracle.plsql.PgLoginTickets in stubs/ (FORCE: the class is looked up when it is first called).
-- ---------------------------------------------------------------------------------------------
CREATE TABLE LOGIN_TICKETY (
	TICKET          VARCHAR2(100) NOT NULL PRIMARY KEY,
	STAG_USER_NAME  VARCHAR2(30)  NOT NULL,
	PLATNOST_DO     DATE          NOT NULL
);

CREATE SCHEMA IF NOT EXISTS PG_LOGIN_TICKETS;
CREATE FORCE ALIAS PG_LOGIN_TICKETS.GENERUJ_TICKET_UZIVATELE FOR 'oracle.plsql.PgLoginTickets.generujTicketUzivatele';

-- ---------------------------------------------------------------------------------------------
-- Tables that the timetable editor and the web application (rooms, study groups, timetable events)
-- or the plan editor and the web application (roles, segments and blocks of plans) define alike
-- ---------------------------------------------------------------------------------------------

-- Time series (časové řady): KOD names the series, HODINA the teaching hour, times of day in
-- CAS_OD/CAS_DO (the date part is 1.1.2000 and has no meaning).
CREATE TABLE CASOVE_RADY (
	KOD VARCHAR2(10) NOT NULL,
	HODINA NUMBER(2) NOT NULL,
	CAS_OD DATE NOT NULL,
	CAS_DO DATE NOT NULL,
	CONSTRAINT CASOVE_RADY_PK PRIMARY KEY (KOD, HODINA)
);

CREATE TABLE BUDOVY (
	ZKR_BUDOVY VARCHAR2(10) NOT NULL PRIMARY KEY,
	NAZEV VARCHAR2(200),
	LOKALITA VARCHAR2(10) NOT NULL
);

CREATE TABLE MISTNOSTI (
	ZKR_BUDOVY VARCHAR2(10) NOT NULL REFERENCES BUDOVY (ZKR_BUDOVY),
	CISLO_MIST VARCHAR2(10) NOT NULL,
	KAPACITA NUMBER(5),
	POZNAMKA VARCHAR2(400),
	PRAC_ZKR VARCHAR2(10),
	SPOL_FOND CHAR(1) DEFAULT 'A' NOT NULL,
	TYP VARCHAR2(10),
	V_PROVOZU_OD DATE,
	V_PROVOZU_DO DATE,
	INVENTAR VARCHAR2(400),
	CONSTRAINT MISTNOSTI_PK PRIMARY KEY (ZKR_BUDOVY, CISLO_MIST)
);

-- Room occupation outside the timetable (časoprostor): OBSADIL R event, S group, A other
-- booking (code list TYP_CASOPROSTORU); OBJEKT_IDNO the occupying object.
CREATE TABLE CASOPROSTOR (
	CAPRIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	ROK_PLATNOSTI VARCHAR2(4) NOT NULL,
	DATUM DATE NOT NULL,
	DEN VARCHAR2(2) NOT NULL,
	SKUT_HOD_OD DATE NOT NULL,
	SKUT_HOD_DO DATE NOT NULL,
	OBSADIL CHAR(1) NOT NULL,
	OBJEKT_IDNO NUMBER(10),
	SKRAIDNO NUMBER(10),
	ZKR_BUDOVY VARCHAR2(10) NOT NULL,
	CISLO_MIST VARCHAR2(10) NOT NULL,
	ADDITIONAL_INFO VARCHAR2(400)
);

-- Capacity limits of a subject in a semester (A, B, C: compulsory, elective, optional students).
CREATE TABLE KAPACITY_PREDMETU (
	PRAC_ZKR VARCHAR2(10) NOT NULL,
	ZKR_PREDM VARCHAR2(10) NOT NULL,
	ROK_PLATNOSTI VARCHAR2(4) NOT NULL,
	SEMESTR VARCHAR2(2) NOT NULL,
	AMAX NUMBER(5),
	BMAX NUMBER(5),
	CMAX NUMBER(5),
	CONSTRAINT KAPACITY_PREDMETU_PK PRIMARY KEY (PRAC_ZKR, ZKR_PREDM, ROK_PLATNOSTI, SEMESTR)
);

-- Combinations of fields (two-subject study).
CREATE TABLE KOMBINACE (
	KOMBIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	ZKRATKA VARCHAR2(20) NOT NULL,
	NAZEV VARCHAR2(200) NOT NULL,
	PLATNOST CHAR(1) DEFAULT 'A' NOT NULL,
	ROK_PLATNOSTI VARCHAR2(4) NOT NULL,
	FAKULTA_SP VARCHAR2(10) NOT NULL,
	KODSP_I VARCHAR2(20),
	TYP CHAR(1) NOT NULL,
	FORMA CHAR(1) NOT NULL
);

-- Study groups (kroužky) of a year. MISTO: place of teaching (code list MISTO_VYUKY).
CREATE TABLE KROUZKY (
	KOD VARCHAR2(20) NOT NULL,
	ROK_PLATNOSTI VARCHAR2(4) NOT NULL,
	KROUZEK VARCHAR2(20),
	SKUPINA VARCHAR2(20),
	POPIS VARCHAR2(400),
	KAPACITA NUMBER(5),
	MISTO VARCHAR2(10),
	ROCNIK NUMBER(2),
	FAKULTA VARCHAR2(10),
	PLACHTA VARCHAR2(20),
	OWNER VARCHAR2(30),
	STPRIDNO NUMBER(10),
	OBORIDNO NUMBER(10),
	KOMBIDNO NUMBER(10),
	PLATNOST CHAR(1) DEFAULT 'A' NOT NULL,
	CONSTRAINT KROUZKY_PK PRIMARY KEY (KOD, ROK_PLATNOSTI)
);

-- Groups of events taught together (skupiny rozvrhových akcí).
CREATE TABLE SKUPINY_AKCI (
	SKRAIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	PLAN NUMBER(5),
	OBSAZENI NUMBER(5) DEFAULT 0 NOT NULL,
	OWNER VARCHAR2(30)
);

-- One event. DEN NULL = not placed in time (a posteriori). HOD_VYUC_OD/DO teaching hours of the
-- time series CASOVA_RADA; HOD_OD/HOD_DO an explicit time; SKUT_HOD_OD/DO the actual time used.
-- TYDEN: L odd, S even, K every, J once (jednorázová). TYPAKCE: Př, Cv, Se. PLATNOST: A valid,
-- Z cancelled. GRUPIDNO links events split into parts (grupa), SKRAIDNO a group taught together.
CREATE TABLE ROZVRHOVE_AKCE (
	ROAKIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	ROAKIDNO_KOPIE NUMBER(10),
	PRAC_ZKR VARCHAR2(10) NOT NULL,
	ZKR_PREDM VARCHAR2(10) NOT NULL,
	ROK_VARIANTY VARCHAR2(4) NOT NULL,
	ROK_PLATNOSTI VARCHAR2(4) NOT NULL,
	SEMESTR VARCHAR2(2) NOT NULL,
	CASOVA_RADA VARCHAR2(10),
	DEN VARCHAR2(2),
	HOD_VYUC_OD NUMBER(2),
	HOD_VYUC_DO NUMBER(2),
	HOD_OD DATE,
	HOD_DO DATE,
	SKUT_HOD_OD DATE,
	SKUT_HOD_DO DATE,
	POCET_VYUC_HODIN NUMBER(3),
	TYDEN CHAR(1) DEFAULT 'K' NOT NULL,
	TYDEN_OD NUMBER(2),
	TYDEN_DO NUMBER(2),
	ZKR_BUDOVY VARCHAR2(10),
	CISLO_MIST VARCHAR2(10),
	GRUPIDNO NUMBER(10),
	SKRAIDNO NUMBER(10) REFERENCES SKUPINY_AKCI (SKRAIDNO),
	JE_NADRAZENA CHAR(1) DEFAULT 'N' NOT NULL,
	MA_NADRAZENOU CHAR(1) DEFAULT 'N' NOT NULL,
	KAP_KONTROLA CHAR(1) DEFAULT 'A' NOT NULL,
	PLAN NUMBER(5),
	OBSAZENI NUMBER(5) DEFAULT 0 NOT NULL,
	KONTAKT VARCHAR2(400),
	POZNAMKA VARCHAR2(1000),
	URL VARCHAR2(400),
	VYUC_JAZYK VARCHAR2(10),
	PLATNOST CHAR(1) DEFAULT 'A' NOT NULL,
	UCITIDNO NUMBER(10),
	PODIL_NA_VYUCE NUMBER(3),
	TYPAKCE VARCHAR2(2) NOT NULL,
	OWNER VARCHAR2(30),
	DATUM_ZMENY DATE DEFAULT SYSDATE
);

-- Forbidden / allowed-only rules of an event (zakázané akce): ZAK_POV 'A' forbidden for the
-- students described, 'N' allowed only for them.
CREATE TABLE ZAKAZANE_AKCE (
	ZAAK_ID NUMBER(10) NOT NULL PRIMARY KEY,
	ROAK_ROAKIDNO NUMBER(10) NOT NULL REFERENCES ROZVRHOVE_AKCE (ROAKIDNO) ON DELETE CASCADE,
	ZAK_POV CHAR(1) DEFAULT 'A' NOT NULL,
	ROCNIK NUMBER(2),
	STPR_STPRIDNO NUMBER(10),
	KOMB_KOMBIDNO NUMBER(10),
	OBOR_OBORIDNO NUMBER(10),
	MISTO NUMBER(3),
	FAKULTA VARCHAR2(10),
	FORMA CHAR(1),
	TYP CHAR(1)
);

-- user roles of STAG
CREATE TABLE ROLE_STAGU (
	ID_ROLE   VARCHAR2(2)   NOT NULL PRIMARY KEY,
	NAZEV     VARCHAR2(100) NOT NULL,
	NAZEV_EN  VARCHAR2(100)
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

-- segments (modules) of study plans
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

-- ---------------------------------------------------------------------------------------------
-- The mail register of the records service: the web's documents pages and FormsConnector --spisovka
-- of the command-line tools add its items through PR_SPIS_PODACI_DENIK_BAZAL. STUDENTI, whose
-- CISLO_SPISU it reads, is each program's own (webapp db/schema.sql with documents-schema.sql,
-- cli-tools db/cli-schema.sql).
-- ---------------------------------------------------------------------------------------------

-- The mail register: the documents sent to or received from the students and applicants
CREATE TABLE PODACI_DENIK (
	PODEIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	IDENTIFIKATOR VARCHAR2(100),
	DATE_OF_INSERT DATE DEFAULT SYSDATE,
	CISLO_DODEJKY VARCHAR2(50),
	CISLO_JEDNACI VARCHAR2(50),
	CISLO_PISEMNOSTI VARCHAR2(50),
	CISLO_SPISU VARCHAR2(50),
	CISLO_VYPRAVENI VARCHAR2(50),
	DATUM_DORUCENI DATE,
	DATUM_ODESLANI DATE,
	DATUM_VYRIZENI DATE,
	VZDANI_SE_PRAVA_NA_ODVOLANI DATE,
	EVIDENCNI_CISLO VARCHAR2(50),
	NAZEV_SPISU VARCHAR2(200),
	OS_CISLO VARCHAR2(20),
	UCHAZEC_IDNO_PRRW NUMBER(10),
	UCHAZEC_IDNO_PRRI NUMBER(10),
	POCET_DOKUMENTU_V_PISEMNOSTI NUMBER(5),
	POZNAMKA VARCHAR2(500),
	PRIJEMCE_CAST_OBCE VARCHAR2(100), PRIJEMCE_CISLO_ULICE VARCHAR2(20), PRIJEMCE_JMENO VARCHAR2(100),
	PRIJEMCE_OBEC VARCHAR2(100), PRIJEMCE_OSLOVENI VARCHAR2(100), PRIJEMCE_POSTA VARCHAR2(100),
	PRIJEMCE_PRIJMENI VARCHAR2(100), PRIJEMCE_PSC VARCHAR2(10), PRIJEMCE_STATIDNO NUMBER(5),
	PRIJEMCE_TITUL_PRED VARCHAR2(50), PRIJEMCE_TITUL_ZA VARCHAR2(50), PRIJEMCE_ULICE VARCHAR2(100),
	PRIJEMCE_EMAIL VARCHAR2(100), PRIJEMCE_DS VARCHAR2(20), PRIJEMCE_DATUM_NAROZENI DATE,
	STAV_ODESLANI VARCHAR2(20),
	TRIDA_PISEMNOSTI VARCHAR2(20),
	TYDOIDNO NUMBER(10),
	VEC VARCHAR2(500),
	PODEIDNO_PREDCHOZI NUMBER(10),
	PODEIDNO_SOUVISEJICI NUMBER(10),
	URL_DOKUMENTU_V_DMS VARCHAR2(500),
	ZPRACOVAVA VARCHAR2(50),
	ZPUSOB_ODESLANI VARCHAR2(20),
	ZPUSOB_VYRIZENI VARCHAR2(20),
	FAKULTA VARCHAR2(10),
	OCEKAVANY_POCET_PDF NUMBER(5),
	AKTUALNI_POCET_PDF NUMBER(5),
	ZOBRAZOVAT_STUDENTOVI CHAR(1) DEFAULT 'A'
);

-- Types of documents of the mail register: their subject, case file mark, ways of sending and delivery, time
-- limits, whether an appeal is possible (A/N), whether the student sees them (A/N)
CREATE TABLE SPIS_TYPY_DOKUMENTU (
	TYDOIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	IDENTIFIKATOR VARCHAR2(50),
	NAZEV VARCHAR2(200) NOT NULL,
	VEC VARCHAR2(500),
	NAZEV_SPISU VARCHAR2(200),
	KDE_ZOBRAZIT VARCHAR2(50),
	PLATNOST CHAR(1) DEFAULT 'A',
	POZNAMKA VARCHAR2(500),
	SKARTACNI_LHUTA NUMBER(5),
	SKARTACNI_ZNAK VARCHAR2(5),
	SPISOVY_ZNAK VARCHAR2(20),
	TRIDA_PISEMNOSTI VARCHAR2(20),
	ZAKONNA_LHUTA_NA_VYRIZENI_DNU NUMBER(5),
	ZPUSOB_ODESLANI VARCHAR2(20),
	ZPUSOB_ODESLANI_CIZINA VARCHAR2(20),
	ZPUSOB_VYRIZENI VARCHAR2(20),
	DORUCOVACI_CESTA VARCHAR2(20),
	EL_PODPIS_TYP_VEDOUCIHO VARCHAR2(20),
	EL_PODPIS_DO_POCTU_DNU NUMBER(5),
	EL_PODPIS_JEN_PECET CHAR(1),
	ZASLAT_DO_ESS_NEPODEPSANE CHAR(1),
	ZOBRAZOVAT_STUDENTOVI CHAR(1) DEFAULT 'A',
	MOZNOST_ODVOLANI CHAR(1) DEFAULT 'N',
	DORUCOVANI_PRES_EISVS CHAR(1) DEFAULT 'N',
	ZAKONNA_LHUTA_DORUC_FIKCI_DNU NUMBER(5),
	DRUH_DOKUMENTU VARCHAR2(20),
	ZPRACOVATEL_DOKUMENTU VARCHAR2(50)
);

-- PR_SPIS_PODACI_DENIK_BAZAL(par_tydoidno, par_os_cislo, par_uchazec_idno_prrw, par_uchazec_idno_prri,
-- p_cislo_jednaci OUT, p_cislo_pisemnosti OUT, p_cislo_vypraveni OUT, p_podeidno OUT, p_zpusob_odeslani,
-- p_zpusob_odeslani_cizina, p_pdf_do_ess, p_vec, p_doklad_idno, p_podeidno_predchozi, p_podeidno_souvisejici), as
-- VlozDoDenikuStoredProcedure (SpisovkaDAOImpl.vlozDoPodacihoDeniku) calls it: a new item of the mail register
-- PODACI_DENIK (numbered from PODACI_DENIK_SEQ) for the student or the applicant, of a document type of
-- SPIS_TYPY_DOKUMENTU (its subject and way of sending where the call gives none, its case file name, class and way
-- of settling), in the student's case file (STUDENTI.CISLO_SPISU) or the e-application's (EPR_PRIHLASKY.CISLO_SPISU). The reference number is the university's code
-- (code list ORGANIZACE, its first item) / the item's number / the year; the document number PIS-n; the dispatch
-- number VYP-n only for a document that is sent (a way of sending; the way abroad is not kept). An unknown
-- document type (ORA-20001) and an item without a student or applicant (ORA-20002) are refused. Each OUT value is
-- the column of the same position in the returned row.
CREATE SEQUENCE PODACI_DENIK_SEQ START WITH 10000;
ALTER TABLE PODACI_DENIK ADD COLUMN DOKLAD_IDNO NUMBER(10);
CREATE ALIAS PR_SPIS_PODACI_DENIK_BAZAL AS $$
java.sql.ResultSet vlozDoDeniku(java.sql.Connection c, Long tydoIdno, String osCislo, Long uchazecIdnoPrrw, Long uchazecIdnoPrri,
		String cisloJednaciOut, String cisloPisemnostiOut, String cisloVypraveniOut, java.math.BigDecimal podeIdnoOut,
		String zpusobOdeslani, String zpusobOdeslaniCizina, String pdfDoEss, String vec, Long dokladIdno,
		Long podeIdnoPredchozi, Long podeIdnoSouvisejici) throws java.sql.SQLException {
	org.h2.tools.SimpleResultSet rs = new org.h2.tools.SimpleResultSet();
	rs.addColumn("PAR_TYDOIDNO", java.sql.Types.NUMERIC, 10, 0);
	rs.addColumn("PAR_OS_CISLO", java.sql.Types.VARCHAR, 20, 0);
	rs.addColumn("PAR_UCHAZEC_IDNO_PRRW", java.sql.Types.NUMERIC, 10, 0);
	rs.addColumn("PAR_UCHAZEC_IDNO_PRRI", java.sql.Types.NUMERIC, 10, 0);
	rs.addColumn("P_CISLO_JEDNACI", java.sql.Types.VARCHAR, 50, 0);
	rs.addColumn("P_CISLO_PISEMNOSTI", java.sql.Types.VARCHAR, 50, 0);
	rs.addColumn("P_CISLO_VYPRAVENI", java.sql.Types.VARCHAR, 50, 0);
	rs.addColumn("P_PODEIDNO", java.sql.Types.NUMERIC, 10, 0);
	for (String in : new String[] { "P_ZPUSOB_ODESLANI", "P_ZPUSOB_ODESLANI_CIZINA", "P_PDF_DO_ESS", "P_VEC" }) {
		rs.addColumn(in, java.sql.Types.VARCHAR, 500, 0);
	}
	for (String in : new String[] { "P_DOKLAD_IDNO", "P_PODEIDNO_PREDCHOZI", "P_PODEIDNO_SOUVISEJICI" }) {
		rs.addColumn(in, java.sql.Types.NUMERIC, 10, 0);
	}
	if (c.getMetaData().getURL().equals("jdbc:columnlist:connection")) {
		return rs;
	}
	if (osCislo == null && uchazecIdnoPrrw == null && uchazecIdnoPrri == null) {
		throw new java.sql.SQLException("ORA-20002: Zaznam podaciho deniku musi mit studenta nebo uchazece", "72000", 20002);
	}
	String typVec;
	String nazevSpisu;
	String tridaPisemnosti;
	String typZpusobOdeslani;
	String zpusobVyrizeni;
	String zobrazovatStudentovi;
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT NVL(VEC, NAZEV), NAZEV_SPISU, TRIDA_PISEMNOSTI, ZPUSOB_ODESLANI,"
			+ " ZPUSOB_VYRIZENI, ZOBRAZOVAT_STUDENTOVI FROM SPIS_TYPY_DOKUMENTU WHERE TYDOIDNO = ?")) {
		ps.setObject(1, tydoIdno);
		try (java.sql.ResultSet r = ps.executeQuery()) {
			if (!r.next()) {
				throw new java.sql.SQLException("ORA-20001: Neznamy typ dokumentu " + tydoIdno, "72000", 20001);
			}
			typVec = r.getString(1);
			nazevSpisu = r.getString(2);
			tridaPisemnosti = r.getString(3);
			typZpusobOdeslani = r.getString(4);
			zpusobVyrizeni = r.getString(5);
			zobrazovatStudentovi = r.getString(6);
		}
	}
	String cisloSpisu = null;
	if (osCislo != null) {
		try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT CISLO_SPISU FROM STUDENTI WHERE OS_CISLO = ?")) {
			ps.setString(1, osCislo);
			try (java.sql.ResultSet r = ps.executeQuery()) {
				if (r.next()) {
					cisloSpisu = r.getString(1);
				}
			}
		}
	} else if (uchazecIdnoPrrw != null) {
		try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT CISLO_SPISU FROM EPR_PRIHLASKY WHERE UCHAZEC_IDNO = ?")) {
			ps.setLong(1, uchazecIdnoPrrw);
			try (java.sql.ResultSet r = ps.executeQuery()) {
				if (r.next()) {
					cisloSpisu = r.getString(1);
				}
			}
		}
	}
	String organizace = "STAG";
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT KLIC FROM CISELNIK WHERE DOMENA = 'ORGANIZACE' ORDER BY PORADI");
			java.sql.ResultSet r = ps.executeQuery()) {
		if (r.next()) {
			organizace = r.getString(1);
		}
	}
	long podeIdno;
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT PODACI_DENIK_SEQ.NEXTVAL FROM DUAL"); java.sql.ResultSet r = ps.executeQuery()) {
		r.next();
		podeIdno = r.getLong(1);
	}
	String zpusob = zpusobOdeslani != null ? zpusobOdeslani : typZpusobOdeslani;
	String cisloJednaci = organizace + "/" + String.format("%04d", podeIdno) + "/" + java.time.Year.now().getValue();
	String cisloPisemnosti = "PIS-" + podeIdno;
	String cisloVypraveni = zpusob != null ? "VYP-" + podeIdno : null;
	try (java.sql.PreparedStatement ps = c.prepareStatement("INSERT INTO PODACI_DENIK (PODEIDNO, IDENTIFIKATOR, DATE_OF_INSERT, CISLO_JEDNACI,"
			+ " CISLO_PISEMNOSTI, CISLO_VYPRAVENI, CISLO_SPISU, NAZEV_SPISU, OS_CISLO, UCHAZEC_IDNO_PRRW, UCHAZEC_IDNO_PRRI, TYDOIDNO,"
			+ " VEC, TRIDA_PISEMNOSTI, ZPUSOB_ODESLANI, ZPUSOB_VYRIZENI, OCEKAVANY_POCET_PDF, DOKLAD_IDNO, PODEIDNO_PREDCHOZI,"
			+ " PODEIDNO_SOUVISEJICI, ZOBRAZOVAT_STUDENTOVI) VALUES (?, ?, SYSDATE, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, NVL(?, 'A'))")) {
		int i = 1;
		ps.setLong(i++, podeIdno);
		ps.setString(i++, cisloPisemnosti);
		ps.setString(i++, cisloJednaci);
		ps.setString(i++, cisloPisemnosti);
		ps.setString(i++, cisloVypraveni);
		ps.setString(i++, cisloSpisu);
		ps.setString(i++, nazevSpisu);
		ps.setString(i++, osCislo);
		ps.setObject(i++, uchazecIdnoPrrw);
		ps.setObject(i++, uchazecIdnoPrri);
		ps.setObject(i++, tydoIdno);
		ps.setString(i++, vec != null ? vec : typVec);
		ps.setString(i++, tridaPisemnosti);
		ps.setString(i++, zpusob);
		ps.setString(i++, zpusobVyrizeni);
		ps.setObject(i++, pdfDoEss == null ? null : Integer.valueOf(pdfDoEss.trim()));
		ps.setObject(i++, dokladIdno);
		ps.setObject(i++, podeIdnoPredchozi);
		ps.setObject(i++, podeIdnoSouvisejici);
		ps.setString(i++, zobrazovatStudentovi);
		ps.executeUpdate();
	}
	rs.addRow(tydoIdno, osCislo, uchazecIdnoPrrw, uchazecIdnoPrri, cisloJednaci, cisloPisemnosti, cisloVypraveni,
			java.math.BigDecimal.valueOf(podeIdno), zpusobOdeslani, zpusobOdeslaniCizina, pdfDoEss, vec, dokladIdno, podeIdnoPredchozi,
			podeIdnoSouvisejici);
	return rs;
}
$$;
