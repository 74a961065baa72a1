-- Tables and database procedures of the common pages (ZCUCommonsPagesPortlet, WEB-INF/areas/commons.xml):
-- the waiting queues of exam terms, the teachers' signature and stamp images, the students' years and
-- study checks (self-enrolment), the web-service links of the calendar. Loaded after db/schema.sql.

-- Waiting queue (fronta čekatelů) of a full exam term: PORADI the order of sign-up, ZNAMKA_SEMESTR the
-- semester of the grade the student waits for
CREATE TABLE FRONTY_CEKATELU (
	TERMIDNO NUMBER(10) NOT NULL REFERENCES TERMINY (TERMIDNO) ON DELETE CASCADE,
	OS_CISLO VARCHAR2(20) NOT NULL REFERENCES STUDENTI (OS_CISLO),
	PORADI NUMBER(5) NOT NULL,
	ZNAMKA_SEMESTR VARCHAR2(2),
	DATUM_ZAPISU DATE DEFAULT SYSDATE NOT NULL,
	CONSTRAINT FRONTY_CEKATELU_PK PRIMARY KEY (TERMIDNO, OS_CISLO)
);

-- Images of a teacher's signature and stamp (for printed documents); one row a teacher
CREATE TABLE VUCITELE_PODPISY (
	UCITIDNO NUMBER(10) NOT NULL PRIMARY KEY REFERENCES UCITELE (UCITIDNO),
	OBRAZEK_PODPIS BLOB,
	OBRAZEK_RAZITKO BLOB
);

-- A student in an academic year: year of study, years studied so far, enrolled (ZAPSAN A) and when
CREATE TABLE STUDENTI_V_ROCE (
	OS_CISLO VARCHAR2(20) NOT NULL REFERENCES STUDENTI (OS_CISLO),
	ROK_PLATNOSTI VARCHAR2(4) NOT NULL,
	ROCNIK NUMBER(2) NOT NULL,
	POCET_LET_STUDIA NUMBER(2) NOT NULL,
	ZAPSAN CHAR(1) DEFAULT 'N' NOT NULL,
	DATUM_ZAPISU DATE,
	CONSTRAINT STUDENTI_V_ROCE_PK PRIMARY KEY (OS_CISLO, ROK_PLATNOSTI)
);

-- Checks of a student's study (credits, compulsory subjects ...) before enrolment: SPLNENO A met, N not
CREATE TABLE KONTROLY_STUDIA (
	OS_CISLO VARCHAR2(20) NOT NULL REFERENCES STUDENTI (OS_CISLO),
	KOD_KONTROLY VARCHAR2(10) NOT NULL,
	PORADI NUMBER(3) NOT NULL,
	POPIS VARCHAR2(400) NOT NULL,
	POPIS_EN VARCHAR2(400),
	SPLNENO CHAR(1) DEFAULT 'N' NOT NULL,
	CONSTRAINT KONTROLY_STUDIA_PK PRIMARY KEY (OS_CISLO, KOD_KONTROLY)
);

-- Links of a user to the web services of an area (OBLAST, e.g. CALENDAR: the user's calendar feed)
CREATE TABLE WS_LINKY (
	OBLAST VARCHAR2(20) NOT NULL,
	LOGIN VARCHAR2(30) NOT NULL,
	WS_LINK VARCHAR2(100) NOT NULL,
	PLATNOST_DO DATE,
	CONSTRAINT WS_LINKY_PK PRIMARY KEY (OBLAST, LOGIN)
);

-- PG_ZKOUSKY.odhlaseni_z_fronty_cekatelu(p_termidno, p_os_cislo, p_semestr): takes the student out of
-- the waiting queue of the term and moves up those behind him; a student not in the queue is refused
-- (ORA-20001)
CREATE SCHEMA IF NOT EXISTS PG_ZKOUSKY;
CREATE ALIAS PG_ZKOUSKY.ODHLASENI_Z_FRONTY_CEKATELU AS $$
void odhlaseniZFrontyCekatelu(java.sql.Connection c, Integer termidno, String osCislo, String semestr) throws java.sql.SQLException {
	int poradi;
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT PORADI FROM FRONTY_CEKATELU WHERE TERMIDNO = ? AND OS_CISLO = ?")) {
		ps.setObject(1, termidno);
		ps.setString(2, osCislo);
		try (java.sql.ResultSet rs = ps.executeQuery()) {
			if (!rs.next()) {
				throw new java.sql.SQLException("ORA-20001: Student " + osCislo + " neni ve fronte cekatelu terminu " + termidno, "72000", 20001);
			}
			poradi = rs.getInt(1);
		}
	}
	try (java.sql.PreparedStatement ps = c.prepareStatement("DELETE FROM FRONTY_CEKATELU WHERE TERMIDNO = ? AND OS_CISLO = ?")) {
		ps.setObject(1, termidno);
		ps.setString(2, osCislo);
		ps.executeUpdate();
	}
	try (java.sql.PreparedStatement ps = c.prepareStatement("UPDATE FRONTY_CEKATELU SET PORADI = PORADI - 1 WHERE TERMIDNO = ? AND PORADI > ?")) {
		ps.setObject(1, termidno);
		ps.setInt(2, poradi);
		ps.executeUpdate();
	}
}
$$;

-- The forms portlets of the common packages (FrontaCekateluPortlet, ImgPodpisyPortlet, VyskytVyukyPortlet):
-- the validity of a registration in a waiting queue; the state of an occurrence of a timetable event (code list
-- STAV_CASOPROSTORU, K it takes place), its note and substitute teacher
ALTER TABLE FRONTY_CEKATELU ADD PLATNOST_DO DATE;
-- the start of the enrolment to an exam term (a registration in its waiting queue is valid at least until then) and
-- the group of terms it belongs to
ALTER TABLE TERMINY ADD DATUM_START DATE;
ALTER TABLE TERMINY ADD GRTEIDNO NUMBER(10);
ALTER TABLE CASOPROSTOR ADD STAV VARCHAR2(1) DEFAULT 'K';
ALTER TABLE CASOPROSTOR ADD POZNAMKA VARCHAR2(400);
ALTER TABLE CASOPROSTOR ADD UCITIDNO_ZASTUP NUMBER(10);

-- PG_ZKOUSKY.registrace_do_fronty_cekatelu(p_termidno, p_grteidno, p_os_cislo, p_prac_zkr, p_zkr_predm, p_rok_var,
-- p_semestr, p_stplidno, p_rok_plat, p_typ_terminu, p_platnost_do): puts the student at the end of the waiting queue
-- of the term, valid until p_platnost_do; a student already in the queue (ORA-20001) or signed up for the term
-- (ORA-20002) is refused
CREATE ALIAS PG_ZKOUSKY.REGISTRACE_DO_FRONTY_CEKATELU AS $$
void registraceDoFrontyCekatelu(java.sql.Connection c, Integer termidno, Integer grteidno, String osCislo, String pracZkr, String zkrPredm,
		String rokVar, String semestr, String stplidno, String rokPlat, String typTerminu, java.sql.Timestamp platnostDo) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT COUNT(*) FROM FRONTY_CEKATELU WHERE TERMIDNO = ? AND OS_CISLO = ?")) {
		ps.setObject(1, termidno);
		ps.setString(2, osCislo);
		try (java.sql.ResultSet rs = ps.executeQuery()) {
			rs.next();
			if (rs.getInt(1) > 0) {
				throw new java.sql.SQLException("ORA-20001: Student " + osCislo + " je jiz ve fronte cekatelu terminu " + termidno, "72000", 20001);
			}
		}
	}
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT COUNT(*) FROM STUDENTI_TERMINU WHERE TERMIDNO = ? AND OS_CISLO = ? AND STAV = 'S'")) {
		ps.setObject(1, termidno);
		ps.setString(2, osCislo);
		try (java.sql.ResultSet rs = ps.executeQuery()) {
			rs.next();
			if (rs.getInt(1) > 0) {
				throw new java.sql.SQLException("ORA-20002: Student " + osCislo + " je na termin " + termidno + " prihlasen", "72000", 20002);
			}
		}
	}
	try (java.sql.PreparedStatement ps = c.prepareStatement("INSERT INTO FRONTY_CEKATELU (TERMIDNO, OS_CISLO, PORADI, ZNAMKA_SEMESTR, DATUM_ZAPISU, PLATNOST_DO)"
			+ " SELECT ?, ?, NVL(MAX(PORADI), 0) + 1, ?, SYSDATE, ? FROM FRONTY_CEKATELU WHERE TERMIDNO = ?")) {
		ps.setObject(1, termidno);
		ps.setString(2, osCislo);
		ps.setString(3, semestr);
		ps.setTimestamp(4, platnostDo);
		ps.setObject(5, termidno);
		ps.executeUpdate();
	}
}
$$;

-- PG_PORTAL_UCITELE.vloz_obrazek_s_podpisem / vloz_obrazek_s_razitkem(p_ucitidno, p_obrazek): the teacher's first
-- image (his row of VUCITELE_PODPISY); answers the number of rows stored, as the call's update count;
-- oracle.plsql.PgPortalUcitele in stubs/ (FORCE: the class is looked up when it is first called)
CREATE SCHEMA IF NOT EXISTS PG_PORTAL_UCITELE;
CREATE FORCE ALIAS PG_PORTAL_UCITELE.VLOZ_OBRAZEK_S_PODPISEM FOR 'oracle.plsql.PgPortalUcitele.vlozObrazekSPodpisem';
CREATE FORCE ALIAS PG_PORTAL_UCITELE.VLOZ_OBRAZEK_S_RAZITKEM FOR 'oracle.plsql.PgPortalUcitele.vlozObrazekSRazitkem';

-- PG_LOGIN_TICKETS.get_ws_link(p_oblast, p_login, p_vyrobit_novy, p_ticket OUT): the user's link to the
-- web services of the area, made when missing or when p_vyrobit_novy is 1; the OUT parameter is the
-- column of the same position in the returned row
CREATE SCHEMA IF NOT EXISTS PG_LOGIN_TICKETS;
CREATE ALIAS PG_LOGIN_TICKETS.GET_WS_LINK AS $$
java.sql.ResultSet getWsLink(java.sql.Connection c, String oblast, String login, Integer vyrobitNovy, String ticketOut) throws java.sql.SQLException {
	org.h2.tools.SimpleResultSet rs = new org.h2.tools.SimpleResultSet();
	rs.addColumn("P_OBLAST", java.sql.Types.VARCHAR, 20, 0);
	rs.addColumn("P_LOGIN", java.sql.Types.VARCHAR, 30, 0);
	rs.addColumn("P_VYROBIT_NOVY", java.sql.Types.NUMERIC, 1, 0);
	rs.addColumn("P_TICKET", java.sql.Types.VARCHAR, 100, 0);
	if (c.getMetaData().getURL().equals("jdbc:columnlist:connection")) {
		return rs;
	}
	if (login == null || login.trim().isEmpty()) {
		throw new java.sql.SQLException("ORA-20002: Neni zadan login", "72000", 20002);
	}
	String user = login.trim().toUpperCase();
	String link = null;
	if (vyrobitNovy == null || vyrobitNovy.intValue() != 1) {
		try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT WS_LINK FROM WS_LINKY WHERE OBLAST = ? AND LOGIN = ? AND (PLATNOST_DO IS NULL OR PLATNOST_DO >= SYSDATE)")) {
			ps.setString(1, oblast);
			ps.setString(2, user);
			try (java.sql.ResultSet r = ps.executeQuery()) {
				if (r.next()) {
					link = r.getString(1);
				}
			}
		}
	}
	if (link == null) {
		byte[] bytes = new byte[16];
		new java.security.SecureRandom().nextBytes(bytes);
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		link = sb.toString();
		try (java.sql.PreparedStatement ps = c.prepareStatement("MERGE INTO WS_LINKY (OBLAST, LOGIN, WS_LINK, PLATNOST_DO) KEY (OBLAST, LOGIN) VALUES (?, ?, ?, NULL)")) {
			ps.setString(1, oblast);
			ps.setString(2, user);
			ps.setString(3, link);
			ps.executeUpdate();
		}
	}
	rs.addRow(oblast, login, vyrobitNovy, link);
	return rs;
}
$$;

-- Offices of the Czech Republic abroad where a visa can be applied for (code list
-- KONTAKTNI_URAD_CR_V_ZAHRANICI_PRO_ZISKANI_VIZA, searched through its index)
CREATE TABLE KONTAKTNI_URADY_CR (
	URADIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	NAZEV VARCHAR2(200) NOT NULL,
	NAZEV_EN VARCHAR2(200),
	STATIDNO NUMBER(5) REFERENCES CIS_STATU (STATIDNO),
	PLATNOST CHAR(1) DEFAULT 'A' NOT NULL
);

-- FN_ROK_PREDZAPISU: the academic year of the pre-enrolment (the year after the academic year of today in the
-- calendar KALENDAR); a function without arguments, which the code names without parentheses as Oracle allows
-- (the Oracle driver stand-in adds them for H2)
CREATE ALIAS FN_ROK_PREDZAPISU AS $$
String rokPredzapisu(java.sql.Connection c) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT TO_CHAR(K.ROK_PLATNOSTI + 1) FROM KALENDAR K WHERE K.DATUM = TRUNC(SYSDATE)");
			java.sql.ResultSet rs = ps.executeQuery()) {
		return rs.next() ? rs.getString(1) : null;
	}
}
$$;

-- The database roles of the portal's proxy sessions (ProxyConstants: the role of the STAG role, and
-- PORTAL_USER_COMMON), which the Oracle driver stand-in checks when a page's DAO opens a proxy session
CREATE ROLE IF NOT EXISTS PORTAL_USER_COMMON;
CREATE ROLE IF NOT EXISTS PORTAL_STUDENT;
CREATE ROLE IF NOT EXISTS PORTAL_VYUCUJICI;
CREATE ROLE IF NOT EXISTS PORTAL_KATEDRA;
CREATE ROLE IF NOT EXISTS PORTAL_STUDIJNI_REFERENTKA;
CREATE ROLE IF NOT EXISTS PORTAL_ADMINISTRATOR;

-- PG_PORTAL_STUDENTI.zapis_do_rocniku_studentem(p_ip_adresa): enrols the student of the session (the
-- proxied database user, @PROXY_USER, and his OS_CISLO in STAG_UZIVATELE) into the year of study of the
-- academic year of pre-enrolment (STUDENTI_V_ROCE of FN_ROK_PREDZAPISU); a student without such a row or
-- already enrolled is refused (ORA-20003)
CREATE SCHEMA IF NOT EXISTS PG_PORTAL_STUDENTI;
CREATE ALIAS PG_PORTAL_STUDENTI.ZAPIS_DO_ROCNIKU_STUDENTEM AS $$
void zapisDoRocnikuStudentem(java.sql.Connection c, String ipAdresa) throws java.sql.SQLException {
	String osCislo = null;
	try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT U.OS_CISLO FROM STAG_UZIVATELE U WHERE UPPER(U.STAG_USER_NAME) = UPPER(@PROXY_USER)");
			java.sql.ResultSet rs = ps.executeQuery()) {
		if (rs.next()) {
			osCislo = rs.getString(1);
		}
	}
	if (osCislo == null) {
		throw new java.sql.SQLException("ORA-20003: Uzivatel neni student", "72000", 20003);
	}
	try (java.sql.PreparedStatement ps = c.prepareStatement("UPDATE STUDENTI_V_ROCE SET ZAPSAN = 'A', DATUM_ZAPISU = SYSDATE WHERE OS_CISLO = ? AND ROK_PLATNOSTI = FN_ROK_PREDZAPISU() AND ZAPSAN = 'N'")) {
		ps.setString(1, osCislo);
		if (ps.executeUpdate() != 1) {
			throw new java.sql.SQLException("ORA-20003: Student " + osCislo + " nelze zapsat do rocniku (neni pro nej rocnik nebo je jiz zapsan)", "72000", 20003);
		}
	}
}
$$;

-- The literature of a subject (TYP: Z basic, D recommended), from LITERATURA
CREATE TABLE PREDMETY_LITERATURA (
	PRAC_ZKR VARCHAR2(10) NOT NULL,
	ZKR_PREDM VARCHAR2(10) NOT NULL,
	ROK_VARIANTY VARCHAR2(4) NOT NULL,
	LITIDNO NUMBER(10) NOT NULL REFERENCES LITERATURA (LITIDNO),
	TYP CHAR(1) DEFAULT 'Z' NOT NULL,
	CONSTRAINT PREDMETY_LITERATURA_PK PRIMARY KEY (PRAC_ZKR, ZKR_PREDM, ROK_VARIANTY, LITIDNO)
);

-- The relations of a subject variant to other subjects (TYP_VAZBY: P the subject VAZ_ conditions it, V excludes
-- it, D is recommended before it, N is replaced by it; the subjects of one AIDNO are alternatives)
CREATE TABLE PREDMETY_VAZBY (
	PRAC_ZKR VARCHAR2(10) NOT NULL,
	ZKR_PREDM VARCHAR2(10) NOT NULL,
	ROK_VARIANTY VARCHAR2(4) NOT NULL,
	TYP_VAZBY CHAR(1) NOT NULL,
	AIDNO NUMBER(10) NOT NULL,
	VAZ_PRAC_ZKR VARCHAR2(10) NOT NULL,
	VAZ_ZKR_PREDM VARCHAR2(10) NOT NULL,
	CONSTRAINT PREDMETY_VAZBY_PK PRIMARY KEY (PRAC_ZKR, ZKR_PREDM, ROK_VARIANTY, TYP_VAZBY, VAZ_PRAC_ZKR, VAZ_ZKR_PREDM)
);
-- The teaching (TYP V) and assessment (H) methods of a subject variant and its time demands (C, with the hours)
CREATE TABLE PREDMETY_METODY (
	PRAC_ZKR VARCHAR2(10) NOT NULL,
	ZKR_PREDM VARCHAR2(10) NOT NULL,
	ROK_VARIANTY VARCHAR2(4) NOT NULL,
	TYP CHAR(1) NOT NULL,
	PORADI NUMBER(3) NOT NULL,
	NAZEV VARCHAR2(200) NOT NULL,
	NAZEV_EN VARCHAR2(200),
	HODIN NUMBER(5),
	CONSTRAINT PREDMETY_METODY_PK PRIMARY KEY (PRAC_ZKR, ZKR_PREDM, ROK_VARIANTY, TYP, PORADI)
);
-- The learning outcomes of a subject variant by the qualifications framework (QRAM): category, skill (code list
-- QRAM_SCHOPNOSTI), what the text is (CO_JE_VYPLNENO), order and text
CREATE TABLE PREDMETY_QRAM (
	PRAC_ZKR VARCHAR2(10) NOT NULL,
	ZKR_PREDM VARCHAR2(10) NOT NULL,
	ROK_VARIANTY VARCHAR2(4) NOT NULL,
	QRAM_KATEGORIE VARCHAR2(20) NOT NULL,
	QRAM_SCHOPNOSTI VARCHAR2(20) NOT NULL,
	CO_JE_VYPLNENO VARCHAR2(20) NOT NULL,
	PORADI NUMBER(3) NOT NULL,
	TEXT VARCHAR2(2000) NOT NULL,
	TEXT_EN VARCHAR2(2000)
);
-- the teachers who approve the recognition of the subject
ALTER TABLE UCITELE_PREDMETU ADD COLUMN SCHVALUJICI_UZNANI CHAR(1) DEFAULT 'N' NOT NULL;

-- PR_GET_SYLABUS_NEW_6(p_prac_zkr, p_zkr_predm, p_rok, p_lang, 19 cursors OUT): the syllabus of a subject
-- variant (the page sylabus): its data (P_INFO, the name in the language p_lang), its teachers by their part
-- (UCITELE_PREDMETU), its examiners (the teachers of its exam terms of the year, TERMINY), literature
-- (PREDMETY_LITERATURA), the study programmes whose plans of the year hold it (PREDMETY_PLANU), the activities
-- of its timetable events (AKTIVITY), the subjects it is related to both ways (PREDMETY_VAZBY), its methods and
-- time demands (PREDMETY_METODY) and learning outcomes (PREDMETY_QRAM). Each OUT value
-- is the column of the same position in the returned row, a cursor as a serialized result set (a
-- CachedRowSet, which the Oracle driver stand-in's caller reads as the cursor's ResultSet).
CREATE ALIAS PR_GET_SYLABUS_NEW_6 AS $$
java.sql.ResultSet sylabus(java.sql.Connection c, String pracZkr, String zkrPredm, String rok, String lang,
		Object pInfo, Object pGaranti, Object pPrednasejici, Object pCvicici, Object pSeminarnici, Object pExaminatori,
		Object pSchvalujici, Object pPodminene, Object pVylucujici, Object pDoporPredch, Object pLiteratura,
		Object pStudProgramy, Object pNahrazPredmety, Object pMetodyHodnotici, Object pMetodyVyucovaci,
		Object pCasovaNarocnost, Object pAktivity, Object pPodminuje, Object pQram) throws java.sql.SQLException {
	String[] names = {"P_INFO", "P_GARANTI", "P_PREDNASEJICI", "P_CVICICI", "P_SEMINARNICI", "P_EXAMINATORI",
		"P_SCHVALUJICI_UZNANI", "P_PODMINENE", "P_VYLUCUJICI", "P_DOPOR_PREDCH", "P_LITERATURA", "P_SUD_PROGRAMY",
		"P_NAHRAZ_PREDMETY", "P_METODY_HODNOTICI", "P_METODY_VYUCOVACI", "P_CASOVA_NAROCNOST", "P_AKTIVITY",
		"P_PODMINUJE", "P_QRAM"};
	org.h2.tools.SimpleResultSet rs = new org.h2.tools.SimpleResultSet();
	for (String in : new String[] {"P_PRAC_ZKR", "P_ZKR_PREDM", "P_ROK", "P_LANG"}) {
		rs.addColumn(in, java.sql.Types.VARCHAR, 20, 0);
	}
	for (String out : names) {
		rs.addColumn(out, java.sql.Types.JAVA_OBJECT, 0, 0);
	}
	if (c.getMetaData().getURL().equals("jdbc:columnlist:connection")) {
		return rs;
	}
	boolean en = "en".equals(lang);
	String nazev = en ? "NVL(x.an_nazev, x.cz_nazev)" : "x.cz_nazev";
	String subject = " WHERE x.prac_zkr = ? AND x.zkr_predm = ? AND x.rok_varianty = ?";
	String teachers = "SELECT u.ucitidno, u.jmeno, u.prijmeni, u.titul_pred, u.titul_za, u.prac_zkr"
		+ " FROM ucitele_predmetu x JOIN ucitele u ON u.ucitidno = x.ucitidno" + subject + " AND x.";
	String teachersEnd = " = 'A' ORDER BY u.prijmeni, u.jmeno";
	String related = ", " + nazev.replace("x.", "p.") + " AS nazev FROM predmety_vazby x LEFT JOIN predmety p ON p.prac_zkr = ";
	String subjects = "SELECT x.aidno, x.vaz_prac_zkr AS pk_prac_zkr, x.vaz_zkr_predm AS pk_zkr_predm, x.vaz_prac_zkr AS kat,"
		+ " x.vaz_zkr_predm AS zkr" + related + "x.vaz_prac_zkr AND p.zkr_predm = x.vaz_zkr_predm AND p.rok_varianty = x.rok_varianty"
		+ subject + " AND x.typ_vazby = '";
	String subjectsEnd = "' ORDER BY x.aidno, x.vaz_prac_zkr, x.vaz_zkr_predm";
	String items = "SELECT x.poradi, " + (en ? "NVL(x.nazev_en, x.nazev)" : "x.nazev") + " AS nazev, x.hodin FROM predmety_metody x"
		+ subject + " AND x.typ = '";
	String itemsEnd = "' ORDER BY x.poradi";
	String[] sql = {
		"SELECT x.prac_zkr AS pk_prac_zkr, x.prac_zkr, x.zkr_predm, x.rok_varianty, " + nazev + " AS nazev,"
			+ " k.nazev AS nazev_katedry, x.crd AS kredity, x.typ_zk, x.vyuc_jazyk, x.vyuka_zs, x.vyuka_ls,"
			+ " x.jednotek_pr, x.jednotka_pr, x.jednotek_cv, x.jednotka_cv, x.jednotek_sem, x.jednotka_sem, x.poc_tydnu,"
			+ " x.poznamka, CAST(NULL AS VARCHAR2(1)) AS automaticky_uznavat_zppzk"
			+ " FROM predmety x LEFT JOIN cis_pracovist k ON k.zkr = x.prac_zkr" + subject,
		teachers + "garant" + teachersEnd,
		teachers + "prednasejici" + teachersEnd,
		teachers + "cvicici" + teachersEnd,
		teachers + "seminarici" + teachersEnd,
		"SELECT DISTINCT u.ucitidno, u.jmeno, u.prijmeni, u.titul_pred, u.titul_za, u.prac_zkr FROM terminy x JOIN ucitele u ON u.ucitidno = x.ucitidno"
			+ " WHERE x.prac_zkr = ? AND x.zkr_predm = ? AND x.rok_platnosti = ? ORDER BY u.prijmeni, u.jmeno",
		teachers + "schvalujici_uznani" + teachersEnd,
		subjects + "P" + subjectsEnd, subjects + "V" + subjectsEnd, subjects + "D" + subjectsEnd,
		"SELECT l.litidno, l.autor, l.nazev, l.vydavatel, l.rok_vydani, l.isbn, l.issn, l.doi, x.typ"
			+ " FROM predmety_literatura x JOIN literatura l ON l.litidno = x.litidno" + subject + " ORDER BY x.typ DESC, l.autor",
		"SELECT DISTINCT sp.kodsp_i AS kodsp, sp.cz_nazev AS nazev_programu, o.cz_nazev AS nazev_oboru, sp.fakulta_sp, sp.typ, sp.forma,"
			+ " pp.statut, pp.doporroc, pp.doporsem FROM predmety_planu pp JOIN studijni_plany pl ON pl.stplidno = pp.stplidno"
			+ " JOIN obory o ON o.oboridno = pl.oboridno JOIN studijni_programy sp ON sp.stpridno = o.stpridno"
			+ " WHERE pp.prac_zkr = ? AND pp.zkr_predm = ? AND pl.rok_platnosti = ? ORDER BY sp.kodsp_i",
		subjects + "N" + subjectsEnd, items + "H" + itemsEnd, items + "V" + itemsEnd, items + "C" + itemsEnd,
		"SELECT a.aktidno, " + (en ? "NVL(a.nazev_en, a.nazev)" : "a.nazev") + " AS nazev, a.datum_od, a.datum_do, a.poznamka"
			+ " FROM aktivity a JOIN rozvrhove_akce x ON x.roakidno = a.roakidno" + subject + " ORDER BY a.datum_od",
		"SELECT x.aidno, x.prac_zkr AS pk_prac_zkr, x.zkr_predm AS pk_zkr_predm, x.prac_zkr AS kat, x.zkr_predm AS zkr" + related
			+ "x.prac_zkr AND p.zkr_predm = x.zkr_predm AND p.rok_varianty = x.rok_varianty"
			+ " WHERE x.vaz_prac_zkr = ? AND x.vaz_zkr_predm = ? AND x.rok_varianty = ? AND x.typ_vazby = 'P' ORDER BY x.prac_zkr, x.zkr_predm",
		"SELECT x.qram_kategorie, x.qram_schopnosti, c.poradi AS schopnost_poradi, " + (en ? "NVL(c.hodnota_en, c.hodnota)" : "c.hodnota")
			+ " AS schopnost_nazev, x.co_je_vyplneno, x.poradi, " + (en ? "NVL(x.text_en, x.text)" : "x.text") + " AS text FROM predmety_qram x"
			+ " LEFT JOIN ciselnik c ON c.domena = 'QRAM_SCHOPNOSTI' AND c.klic = x.qram_schopnosti" + subject
			+ " ORDER BY x.qram_kategorie, c.poradi, x.poradi"};
	Object[] row = new Object[4 + sql.length];
	row[0] = pracZkr;
	row[1] = zkrPredm;
	row[2] = rok;
	row[3] = lang;
	String[] values = {pracZkr, zkrPredm, rok};
	for (int i = 0; i < sql.length; i++) {
		try (java.sql.PreparedStatement ps = c.prepareStatement(sql[i])) {
			int n = ps.getParameterMetaData().getParameterCount();
			for (int p = 0; p < n; p++) {
				ps.setString(p + 1, values[p % 3]);
			}
			javax.sql.rowset.CachedRowSet cursor = javax.sql.rowset.RowSetProvider.newFactory().createCachedRowSet();
			try (java.sql.ResultSet r = ps.executeQuery()) {
				cursor.populate(r);
			}
			row[4 + i] = cursor;
		}
	}
	rs.addRow(row);
	return rs;
}
$$;

-- Requested times of teachers in the timetable (TYP_OMEZENI 3: consultation hours), by academic year and
-- semester, day, weeks and time (CAS_OD, CAS_DO in minutes from midnight)
CREATE TABLE ROZVRH_POZADAVKY_CASU (
	UCPCIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	ROK_PLATNOSTI VARCHAR2(4) NOT NULL,
	SEMESTR VARCHAR2(2) NOT NULL,
	UCITIDNO NUMBER(10) NOT NULL REFERENCES UCITELE (UCITIDNO),
	DEN VARCHAR2(2) NOT NULL,
	TYDEN CHAR(1) DEFAULT 'K' NOT NULL,
	TYDEN_OD NUMBER(2),
	TYDEN_DO NUMBER(2),
	CAS_OD NUMBER(4) NOT NULL,
	CAS_DO NUMBER(4) NOT NULL,
	POZNAMKA VARCHAR2(400),
	AUTORIZOVANO CHAR(1) DEFAULT 'N' NOT NULL,
	AKCEPTOVANO CHAR(1) DEFAULT 'N' NOT NULL,
	TYP_OMEZENI NUMBER(2) NOT NULL,
	OWNER VARCHAR2(30)
);

-- A teacher's note to his time plan (his requested times) of an academic year and semester, shown with them
CREATE TABLE ROZVRH_POZADAVKY_POZNAMKY (
	UCITIDNO NUMBER(10) NOT NULL REFERENCES UCITELE (UCITIDNO),
	ROK_PLATNOSTI VARCHAR2(4) NOT NULL,
	SEMESTR VARCHAR2(2) NOT NULL,
	POZNAMKA VARCHAR2(4000),
	CONSTRAINT ROZVRH_POZADAVKY_POZNAMKY_PK PRIMARY KEY (UCITIDNO, ROK_PLATNOSTI, SEMESTR)
);

-- A student's pre-enrolment timetable: an event not open to the pre-enrolment (PRISTUPNA N), an event of his changed
-- since he took it (MENENA A)
ALTER TABLE ROZVRHOVE_AKCE ADD PRISTUPNA CHAR(1) DEFAULT 'A' NOT NULL;
ALTER TABLE STUDENTI_AKCI ADD MENENA CHAR(1) DEFAULT 'N' NOT NULL;

-- Members of the state-exam boards (KOMISEIDNO of TERMINY_PR): their sittings in the members' timetables
CREATE TABLE KOMISE_CLENOVE (
	KOMISEIDNO NUMBER(10) NOT NULL,
	UCITIDNO NUMBER(10) NOT NULL REFERENCES UCITELE (UCITIDNO),
	FUNKCE VARCHAR2(2),
	CONSTRAINT KOMISE_CLENOVE_PK PRIMARY KEY (KOMISEIDNO, UCITIDNO)
);

-- Appointments of students to enrol into the year of study (a student's timetable), and the students sitting their
-- state exam at a term of TERMINY_PR
CREATE TABLE ROCNIKOVE_ZAPISY (
	ZAPISIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	OS_CISLO VARCHAR2(20) NOT NULL REFERENCES STUDENTI (OS_CISLO),
	ROK_PLATNOSTI VARCHAR2(4) NOT NULL,
	DATUM DATE NOT NULL,
	CAS_OD DATE NOT NULL,
	CAS_DO DATE NOT NULL,
	ZKR_BUDOVY VARCHAR2(10),
	CISLO_MIST VARCHAR2(10),
	POZNAMKA VARCHAR2(400)
);
CREATE TABLE STUDENTI_TERMINU_PR (
	TERMIDNO NUMBER(10) NOT NULL REFERENCES TERMINY_PR (TERMIDNO),
	OS_CISLO VARCHAR2(20) NOT NULL REFERENCES STUDENTI (OS_CISLO),
	CONSTRAINT STUDENTI_TERMINU_PR_PK PRIMARY KEY (TERMIDNO, OS_CISLO)
);

-- TeX reports (page texPrint): the print scripts and style files of a module as one ZIP (the newest row of the
-- module is used; the print folder is refreshed when DATUM_ZMENY is newer), and the TeX sources that the
-- reports fill with the student's data (@JMENO@, @NAZEV_PRACE@, @TYP_PRACE@, @ROK@)
CREATE TABLE TEX_TISK_SOUBORY (
	MODUL VARCHAR2(20) NOT NULL,
	DATUM_ZMENY DATE NOT NULL,
	SOUBORY BLOB NOT NULL,
	CONSTRAINT TEX_TISK_SOUBORY_PK PRIMARY KEY (MODUL, DATUM_ZMENY)
);
CREATE TABLE TEX_ZDROJE (
	NAZEV VARCHAR2(50) NOT NULL PRIMARY KEY,
	ZDROJ CLOB NOT NULL
);

-- Appeals (page odvolani; the appeals themselves are ODVOLANI of the documents area): the parts of a document type
-- that an appeal may be against
CREATE TABLE SPIS_TYPY_DOKUMENTU_CASTI (
	TYDOIDNO NUMBER(10) NOT NULL,
	NAZEV_CASTI VARCHAR2(20) NOT NULL,
	PORADI NUMBER(3) NOT NULL,
	CONSTRAINT SPIS_TYPY_DOKUMENTU_CASTI_PK PRIMARY KEY (TYDOIDNO, NAZEV_CASTI)
);
-- the document types that follow a type (an appeal against a decision of the type, PodaciDenikDAO.selectNasledujiciTypDokumentu:
-- the one of a kind, SPIS_TYPY_DOKUMENTU.DRUH_DOKUMENTU)
CREATE TABLE SPIS_TYPY_DOKUMENTU_NASLEDUJICI (
	TYDOIDNO_PREDCHOZI NUMBER(10) NOT NULL,
	TYDOIDNO NUMBER(10) NOT NULL,
	CONSTRAINT SPIS_TYPY_DOKUMENTU_NASL_PK PRIMARY KEY (TYDOIDNO_PREDCHOZI, TYDOIDNO)
);
