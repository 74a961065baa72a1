-- Definitions shared by the H2 (Oracle mode) schemas of the three programs: the timetable editor
-- (rozvrheditor-app, db/rozvrheditor-schema.sql), the plan editor (planeditor-app, db/schema.sql) and
-- the web application (webapp, db/schema.sql). Lies in the stag-core jar as /db/stag-common-schema.sql;
-- each program runs it through an admin connection on the empty database BEFORE its own schema
-- script (the tests from the class path, the run scripts from 001_cz/src/main/resources/db).
-- Holds: the role USER_COMMON, the calendar, the code lists, the system parameters and report
-- items, FN_CS_TO_UPPER_ASC and the parameter readers pg_cti_parametry.* / pg_cti_parametry_vp.*.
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
