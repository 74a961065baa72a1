-- Schema of the web application's STAG database (H2 in Oracle mode stands in for Oracle).
-- Run once through an admin connection of the login user (stag_portal_user of stag-config.properties),
-- which is an H2 admin, as the Oracle driver stand-in reads the granted roles (SET ROLE) as admin only.
-- Holds what the start path and the self-tests read; the jobs' own tables are added beside.

-- the database stays open between the application's connections (a persistent setting)
SET DB_CLOSE_DELAY -1;

-- roles the data sources enable (SET ROLE user_common, <role>)
CREATE ROLE IF NOT EXISTS USER_COMMON;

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

-- Workplaces: faculties (TYP_PRAC 'F', parent = university 'UNI') and departments ('K').
CREATE TABLE CIS_PRACOVIST (
	ZKR VARCHAR2(10) NOT NULL PRIMARY KEY,
	NAD_PRAC_ZKR VARCHAR2(10),
	TYP_PRAC CHAR(1) NOT NULL,
	NAZEV VARCHAR2(200) NOT NULL,
	PLATNOST CHAR(1) DEFAULT 'A' NOT NULL
);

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

-- ---------------------------------------------------------------------------------------------
-- Rooms, teachers, subjects, programmes, students, timetable events (the same definitions as in
-- the timetable editor's schema) and what the suggestion boxes (cz/zcu/stag/dao/naseptavac) read
-- ---------------------------------------------------------------------------------------------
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

-- Equipment of rooms (POLOZKA a key of the code list INVENTAR or a text) and photos of rooms
CREATE TABLE MISTNOSTI_INVENTAR (
	ZKR_BUDOVY VARCHAR2(10) NOT NULL,
	CISLO_MIST VARCHAR2(10) NOT NULL,
	POLOZKA VARCHAR2(100) NOT NULL,
	POCET NUMBER(5),
	CONSTRAINT MISTNOSTI_INVENTAR_PK PRIMARY KEY (ZKR_BUDOVY, CISLO_MIST, POLOZKA)
);
CREATE TABLE MISTNOSTI_FOTO (
	ZKR_BUDOVY VARCHAR2(10) NOT NULL,
	CISLO_MIST VARCHAR2(10) NOT NULL,
	PORADI NUMBER(3) NOT NULL,
	FOTKA BLOB NOT NULL,
	VEREJNA CHAR(1) DEFAULT 'A' NOT NULL,
	CONSTRAINT MISTNOSTI_FOTO_PK PRIMARY KEY (ZKR_BUDOVY, CISLO_MIST, PORADI)
);

-- Workplaces a teacher works at (besides UCITELE.PRAC_ZKR)
CREATE TABLE ZAMESTNANCI (
	UCITIDNO NUMBER(10) NOT NULL REFERENCES UCITELE (UCITIDNO),
	PRAC_ZKR VARCHAR2(10) NOT NULL,
	FUNKCE VARCHAR2(100),
	CONSTRAINT ZAMESTNANCI_PK PRIMARY KEY (UCITIDNO, PRAC_ZKR)
);

-- Exam terms (termíny) of subjects: the examiner, the day and time, the room
CREATE TABLE TERMINY (
	TERMIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	PRAC_ZKR VARCHAR2(10) NOT NULL,
	ZKR_PREDM VARCHAR2(10) NOT NULL,
	ROK_PLATNOSTI VARCHAR2(4) NOT NULL,
	SEMESTR VARCHAR2(2) NOT NULL,
	UCITIDNO NUMBER(10),
	DATUM DATE NOT NULL,
	CAS_OD DATE,
	CAS_DO DATE,
	ZKR_BUDOVY VARCHAR2(10),
	CISLO_MIST VARCHAR2(10),
	LIMIT NUMBER(5),
	TYP_TERMINU VARCHAR2(2) DEFAULT 'Z' NOT NULL,
	OPRAVNY CHAR(1) DEFAULT 'N' NOT NULL,
	PLATNOST CHAR(1) DEFAULT 'A' NOT NULL,
	POZNAMKA VARCHAR2(400)
);

-- Students signed up for exam terms: STAV S signed up, O excused, N absent, H graded (ZNAMKA the
-- grade, KONECNE A when it is the final grade of the subject)
CREATE TABLE STUDENTI_TERMINU (
	TERMIDNO NUMBER(10) NOT NULL REFERENCES TERMINY (TERMIDNO) ON DELETE CASCADE,
	OS_CISLO VARCHAR2(20) NOT NULL REFERENCES STUDENTI (OS_CISLO),
	STAV CHAR(1) DEFAULT 'S' NOT NULL,
	ZNAMKA VARCHAR2(5),
	KONECNE CHAR(1) DEFAULT 'N' NOT NULL,
	DATUM_PRIHLASENI DATE DEFAULT SYSDATE,
	CONSTRAINT STUDENTI_TERMINU_PK PRIMARY KEY (TERMIDNO, OS_CISLO)
);

-- Terms of the state exams of a faculty, by examination board (KOMISEIDNO); CAS/CAS_DO the time
-- of day as text (hh:mi), ADRESA where outside the university's rooms
CREATE TABLE TERMINY_PR (
	TERMIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	KOMISEIDNO NUMBER(10),
	FAKULTA VARCHAR2(10) NOT NULL,
	ROK_PLATNOSTI VARCHAR2(4) NOT NULL,
	DATUM DATE NOT NULL,
	CAS VARCHAR2(5),
	CAS_DO VARCHAR2(5),
	ZKR_BUDOVY VARCHAR2(10),
	CISLO_MIST VARCHAR2(10),
	ADRESA VARCHAR2(400)
);

-- Qualification theses (kvalifikační práce) of students: TYP_PRACE B bachelor, D diploma, ...;
-- STAV Z assigned, O handed in, H defended, X cancelled; the year assigned and defended; keywords;
-- OCENENI an award, TYKA_SE_PRAXE A when it concerns practice, ODLOZENE_ZVEREJNENI A when its
-- publication is postponed, DUVOD_NEZOBRAZENI why its electronic form is not shown
CREATE TABLE KVALIFIKACNI_PRACE (
	ADIPIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	OS_CISLO VARCHAR2(20) NOT NULL REFERENCES STUDENTI (OS_CISLO),
	KATEDRA VARCHAR2(10) NOT NULL,
	FAKULTA VARCHAR2(10),
	TYP_PRACE CHAR(1) NOT NULL,
	NAZEV VARCHAR2(400) NOT NULL,
	NAZEV_AN VARCHAR2(400),
	KLICOVA_SLOVA VARCHAR2(1000),
	KLICOVA_SLOVA_AN VARCHAR2(1000),
	STAV CHAR(1) DEFAULT 'Z' NOT NULL,
	ROK_ZADANI VARCHAR2(4) NOT NULL,
	ROK_OBHAJOBY VARCHAR2(4),
	DATUM_ODEVZDANI DATE,
	DATUM_OBHAJOBY DATE,
	OCENENI VARCHAR2(100),
	TYKA_SE_PRAXE CHAR(1) DEFAULT 'N' NOT NULL,
	ODLOZENE_ZVEREJNENI CHAR(1) DEFAULT 'N' NOT NULL,
	DUVOD_NEZOBRAZENI VARCHAR2(400)
);

-- Time series (časové řady): KOD names the series, HODINA the teaching hour, times of day in
-- CAS_OD/CAS_DO (the date part is 1.1.2000 and has no meaning).
CREATE TABLE CASOVE_RADY (
	KOD VARCHAR2(10) NOT NULL,
	HODINA NUMBER(2) NOT NULL,
	CAS_OD DATE NOT NULL,
	CAS_DO DATE NOT NULL,
	CONSTRAINT CASOVE_RADY_PK PRIMARY KEY (KOD, HODINA)
);

-- A study plan of a field for one year; VERZE e.g. 'A' (plan for the year's entrants).
CREATE TABLE STUDIJNI_PLANY (
	STPLIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	OBORIDNO NUMBER(10) NOT NULL REFERENCES OBORY (OBORIDNO),
	ROK_PLATNOSTI VARCHAR2(4) NOT NULL,
	NAZEVPLANU VARCHAR2(200) NOT NULL,
	VERZE VARCHAR2(10) NOT NULL
);

-- ---------------------------------------------------------------------------------------------
-- Registers the code-list DAO (cz/zcu/stag/dao/ciselniky) reads
-- ---------------------------------------------------------------------------------------------

-- States (STAT the Czech name, STAT_EN the English one)
CREATE TABLE CIS_STATU (
	STATIDNO NUMBER(5) NOT NULL PRIMARY KEY,
	STAT VARCHAR2(100) NOT NULL,
	STAT_EN VARCHAR2(100),
	KOD_ISO CHAR(2)
);

-- Districts, municipalities, parts of municipalities, post offices
CREATE TABLE CIS_OKRESU (
	OKRESIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	KOD VARCHAR2(10),
	NAZEV VARCHAR2(100) NOT NULL
);
CREATE TABLE CIS_OBCI (
	OBECIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	OKRESIDNO NUMBER(10) NOT NULL REFERENCES CIS_OKRESU (OKRESIDNO),
	NAZEV VARCHAR2(100) NOT NULL
);
CREATE TABLE CIS_CASTI_OBCI (
	CCOBIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	OBECIDNO NUMBER(10) NOT NULL REFERENCES CIS_OBCI (OBECIDNO),
	NAZEV VARCHAR2(100) NOT NULL
);
CREATE TABLE CIS_POST (
	POSTIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	CCOBIDNO NUMBER(10) NOT NULL REFERENCES CIS_CASTI_OBCI (CCOBIDNO),
	PSC VARCHAR2(10) NOT NULL,
	NAZEV_POSTY VARCHAR2(100) NOT NULL
);

-- Schools (universities) in the states, secondary schools (IZO their register number, the years
-- they were founded and closed), fields of study of secondary schools
CREATE TABLE SKOLY (
	SKOLAIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	STATIDNO NUMBER(5) NOT NULL REFERENCES CIS_STATU (STATIDNO),
	NAZEV VARCHAR2(300) NOT NULL,
	NAZEV_EN VARCHAR2(300),
	MESTO VARCHAR2(100),
	ADRESA VARCHAR2(300)
);
CREATE TABLE STREDNI_SKOLY (
	SSKOLIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	IZO VARCHAR2(20),
	NAZEV VARCHAR2(300) NOT NULL,
	MESTO VARCHAR2(100),
	ULICE VARCHAR2(100),
	PSC VARCHAR2(10),
	ZRIZENA_ROK NUMBER(4),
	ZRUSENA_ROK NUMBER(4)
);
CREATE TABLE OBORY_SS (
	KOD VARCHAR2(20) NOT NULL PRIMARY KEY,
	NAZEV VARCHAR2(300) NOT NULL
);

-- Literature (study literature of subjects): IDENT_V_SYST the identifier in the library system,
-- PRAC_ZKR the department that entered it
CREATE TABLE LITERATURA (
	LITIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	IDENT_V_SYST VARCHAR2(50),
	AUTOR VARCHAR2(400),
	NAZEV VARCHAR2(1000) NOT NULL,
	VYDAVATEL VARCHAR2(200),
	ROK_VYDANI NUMBER(4),
	ISBN VARCHAR2(30),
	ISSN VARCHAR2(30),
	DOI VARCHAR2(200),
	PRAC_ZKR VARCHAR2(10)
);

-- States of records (e.g. of applications for mobility) and the transitions between them allowed to
-- a role (ID_ROLE NULL: to any role)
CREATE TABLE STAVY (
	ZASTIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	NAZEV VARCHAR2(200) NOT NULL,
	NAZEV_EN VARCHAR2(200),
	POPIS VARCHAR2(1000)
);
CREATE TABLE PRECHODY_STAVU (
	ZASTIDNO_Z NUMBER(10) NOT NULL REFERENCES STAVY (ZASTIDNO),
	ZASTIDNO_DO NUMBER(10) NOT NULL REFERENCES STAVY (ZASTIDNO),
	ID_ROLE VARCHAR2(2)
);

-- Segments, blocks and their subjects in study plans (the same definitions as in the plan
-- editor's schema)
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

-- Study groups, enrolments, teachers of subjects and events, users' roles (the same definitions as
-- in the timetable editor's and the plan editor's schemas)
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
	CONSTRAINT KROUZKY_AKCI_PK PRIMARY KEY (ROAKIDNO, KOD)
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

-- Subjects students have enrolled in (zapsané předměty): STATUT A/B/C, UZNANY A when recognised
-- from earlier studies; ZAPOCET and HODNOCENI the credit and the final grade (KONECNE A when final),
-- UCITIDNO who graded
CREATE TABLE ZAPSANE_PREDMETY (
	OS_CISLO VARCHAR2(20) NOT NULL REFERENCES STUDENTI (OS_CISLO),
	PRAC_ZKR VARCHAR2(10) NOT NULL,
	ZKR_PREDM VARCHAR2(10) NOT NULL,
	ROK_VARIANTY VARCHAR2(4) NOT NULL,
	ROK_PLATNOSTI VARCHAR2(4) NOT NULL,
	SEMESTR VARCHAR2(2) NOT NULL,
	STATUT CHAR(1) DEFAULT 'A' NOT NULL,
	UZNANY CHAR(1) DEFAULT 'N' NOT NULL,
	ZAPOCET CHAR(1),
	HODNOCENI VARCHAR2(5),
	KONECNE CHAR(1) DEFAULT 'N' NOT NULL,
	DATUM_HODNOCENI DATE,
	UCITIDNO NUMBER(10),
	CONSTRAINT ZAPSANE_PREDMETY_PK PRIMARY KEY (OS_CISLO, PRAC_ZKR, ZKR_PREDM, ROK_PLATNOSTI, SEMESTR)
);

-- Persons of qualification theses (VZTAH: code list VZTAH_K_PRACI, e.g. V supervisor, O opponent)
CREATE TABLE KVALIFIKACNI_PRACE_OSOBY (
	ADIPIDNO NUMBER(10) NOT NULL REFERENCES KVALIFIKACNI_PRACE (ADIPIDNO) ON DELETE CASCADE,
	UCITIDNO NUMBER(10) NOT NULL REFERENCES UCITELE (UCITIDNO),
	VZTAH VARCHAR2(2) NOT NULL,
	CONSTRAINT KVALIFIKACNI_PRACE_OSOBY_PK PRIMARY KEY (ADIPIDNO, UCITIDNO, VZTAH)
);

-- Changes of timetable events (who changed what and when)
CREATE TABLE ROZVRHOVE_AKCE_HISTORIE (
	ROAKIDNO NUMBER(10) NOT NULL,
	DATUM_ZMENY DATE NOT NULL,
	KDO VARCHAR2(30),
	POPIS VARCHAR2(1000)
);

-- Activities (aktivity) planned for timetable events or study plans: excursions, blocks of teaching
CREATE TABLE AKTIVITY (
	AKTIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	ROAKIDNO NUMBER(10),
	STPLIDNO NUMBER(10),
	NAZEV VARCHAR2(200) NOT NULL,
	NAZEV_EN VARCHAR2(200),
	DATUM_OD DATE,
	DATUM_DO DATE,
	POZNAMKA VARCHAR2(1000)
);

-- Boards of study programmes (oborové rady) and their members; areas of education of programmes
CREATE TABLE RADY_PROGRAMU (
	OBRAIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	STPRIDNO NUMBER(10) NOT NULL,
	NAZEV VARCHAR2(200) NOT NULL,
	NAZEV_EN VARCHAR2(200)
);
CREATE TABLE CLENOVE_RAD (
	OBRAIDNO NUMBER(10) NOT NULL REFERENCES RADY_PROGRAMU (OBRAIDNO) ON DELETE CASCADE,
	UCITIDNO NUMBER(10) NOT NULL REFERENCES UCITELE (UCITIDNO),
	FUNKCE VARCHAR2(2) DEFAULT 'C' NOT NULL,
	PLATNY_OD DATE,
	PLATNY_DO DATE,
	CONSTRAINT CLENOVE_RAD_PK PRIMARY KEY (OBRAIDNO, UCITIDNO)
);
CREATE TABLE OBLASTI_VZDELAVANI_PROGRAMU (
	STPRIDNO NUMBER(10) NOT NULL,
	OBLAST VARCHAR2(10) NOT NULL,
	PODIL NUMBER(3),
	CONSTRAINT OBLASTI_VZDELAVANI_PROGRAMU_PK PRIMARY KEY (STPRIDNO, OBLAST)
);

-- Groups of exam terms (a term taken in parts: NATEIDNO the group, the terms in it)
CREATE TABLE TERMINY_SKUPINY (
	NATEIDNO NUMBER(10) NOT NULL,
	TERMIDNO NUMBER(10) NOT NULL REFERENCES TERMINY (TERMIDNO) ON DELETE CASCADE,
	NAZEV VARCHAR2(200),
	CONSTRAINT TERMINY_SKUPINY_PK PRIMARY KEY (NATEIDNO, TERMIDNO)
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

-- changes of the watched tables (code lists, parameters), polled by StagCachesInvalidator to clear caches
CREATE SEQUENCE CISELNIKY_ZMENY_SEQ START WITH 1;
CREATE TABLE CISELNIKY_ZMENY (
	CIZMIDNO        NUMBER(10)     NOT NULL,
	TABULKA         VARCHAR2(30)   NOT NULL,
	CISELNIK        VARCHAR2(100),
	POSLEDNI_ZMENA  DATE           NOT NULL,
	CONSTRAINT CISELNIKY_ZMENY_PK PRIMARY KEY (CIZMIDNO)
);
