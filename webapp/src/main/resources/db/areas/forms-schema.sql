-- Tables of the area "forms" (the web-forms core's search pages, bean editor, visualisation, data
-- transfer, EWP update), loaded after the base schema.

-- The ISCED codes of the fields of education (code list ISCED; its own table, as the general code list
-- CISELNIK would make it a CG domain without the attribute VERZE)
CREATE TABLE CIS_ISCED (
	KOD VARCHAR2(10) NOT NULL PRIMARY KEY,
	NAZEV VARCHAR2(300) NOT NULL,
	NAZEV_EN VARCHAR2(300),
	VERZE VARCHAR2(10),
	PORADI NUMBER(5)
);

-- Fields of study taught at the secondary schools (code list OBOR_SS_VAZBA_SS of OborSSSearchPage):
-- the school's IZO, the field's code (OBORY_SS) and the time the school taught it
CREATE TABLE OBORY_SS_SKOLY (
	IZO VARCHAR2(20) NOT NULL,
	KOD_OBORU VARCHAR2(20) NOT NULL REFERENCES OBORY_SS (KOD),
	PLATNOST_OD DATE,
	PLATNOST_DO DATE,
	CONSTRAINT OBORY_SS_SKOLY_PK PRIMARY KEY (IZO, KOD_OBORU)
);

-- Approval types of the e-application and enrolment (BeanEditor portlet, SchvalovaniTypDAO): name, how
-- it is answered (SCHVALOVANI_JAK: V/B/R choice, T text, S files, C checkbox, F photo, X nothing),
-- where it is shown (ZOBRAZIT_KDE), texts and links in Czech and English, validity, last change
CREATE SEQUENCE SCHVALOVANI_TYPY_SEQ START WITH 100;
CREATE TABLE SCHVALOVANI_TYPY (
	SCHTIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	NAZEV_CZ VARCHAR2(200) NOT NULL,
	NAZEV_AN VARCHAR2(200),
	PORADI NUMBER(5),
	SCHVALOVANI_JAK VARCHAR2(1) NOT NULL,
	ZOBRAZIT_KDE VARCHAR2(1) NOT NULL,
	VYSVETLENI_CZ VARCHAR2(4000),
	VYSVETLENI_AN VARCHAR2(4000),
	SCHVALOVANY_TEXT_CZ VARCHAR2(4000),
	SCHVALOVANY_TEXT_AN VARCHAR2(4000),
	SCHVALOVANE_URL_CZ VARCHAR2(500),
	SCHVALOVANE_URL_AN VARCHAR2(500),
	SCHVALOVANE_URL_POPIS_CZ VARCHAR2(500),
	SCHVALOVANE_URL_POPIS_AN VARCHAR2(500),
	SMI_STUDENT_SCHVALENI_MENIT VARCHAR2(1) DEFAULT 'A',
	PLATNOST VARCHAR2(1) DEFAULT 'A' NOT NULL,
	NAZEV_BLOKU_CZ VARCHAR2(200),
	NAZEV_BLOKU_AN VARCHAR2(200),
	ZKOPIROVAT_Z_JINEHO_STUDIA VARCHAR2(1) DEFAULT 'N',
	PREDPIS_IDNO NUMBER(10),
	POVINNOST_ZADAT_EZAPIS VARCHAR2(1) DEFAULT 'N',
	PO_VYJADRENI_VULE_JIZ_NEMENIT VARCHAR2(1) DEFAULT 'N',
	ZTOTOZNENI_FILTR VARCHAR2(1) DEFAULT 'N',
	ZMENENO DATE DEFAULT SYSDATE
);
-- the answers offered by an approval type of a choice kind
CREATE SEQUENCE SCHVALOVANI_MOZNE_HODNOTY_SEQ START WITH 100;
CREATE TABLE SCHVALOVANI_MOZNE_HODNOTY (
	SCMHIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	SCHTIDNO NUMBER(10) NOT NULL REFERENCES SCHVALOVANI_TYPY (SCHTIDNO) ON DELETE CASCADE,
	PORADI NUMBER(5),
	HODNOTA_CZ VARCHAR2(500) NOT NULL,
	HODNOTA_AN VARCHAR2(500),
	VYSVETLENI_CZ VARCHAR2(4000),
	VYSVETLENI_AN VARCHAR2(4000),
	LZE_ZVOLIT VARCHAR2(1) DEFAULT 'A',
	PREDPIS_IDNO NUMBER(10)
);
-- whom an approval type is for: faculty, type and form of study (NULL = any)
CREATE SEQUENCE SCHVALOVANI_PRO_KOHO_SEQ START WITH 100;
CREATE TABLE SCHVALOVANI_PRO_KOHO (
	SCPKIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	SCHTIDNO NUMBER(10) NOT NULL REFERENCES SCHVALOVANI_TYPY (SCHTIDNO) ON DELETE CASCADE,
	FAKULTA VARCHAR2(10),
	TYP VARCHAR2(1),
	FORMA VARCHAR2(1)
);

-- The group of modules a student chose in his plan for an academic year (visualisation of the study,
-- VizualizaceNewDAOImpl.updateOrIdnoStudenta)
CREATE TABLE STUDENTI_MODULY (
	OS_CISLO VARCHAR2(20) NOT NULL REFERENCES STUDENTI (OS_CISLO),
	ROK_PLATNOSTI VARCHAR2(4) NOT NULL,
	STPLIDNO NUMBER(10) NOT NULL REFERENCES STUDIJNI_PLANY (STPLIDNO),
	ORIDNO NUMBER(10) NOT NULL REFERENCES SKUPINY_SEGMENTU (ORIDNO),
	CONSTRAINT STUDENTI_MODULY_PK PRIMARY KEY (OS_CISLO, ROK_PLATNOSTI, STPLIDNO)
);

-- EWP (Erasmus Without Paper) data that the ESB keeps from the EWP network: the inter-institutional
-- agreements of the mobility contracts (MOSMIDNO) as the network's JSON with the signatures of both sides,
-- and the learning agreements of the mobilities (OMOBILITY_ID; STPSIDNO the outgoing mobility of a student)
CREATE TABLE EWP_IIA (
	MOSMIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	HEI_ID VARCHAR2(100) NOT NULL,
	IIA_ID VARCHAR2(100),
	JSON_DATA CLOB,
	PODPIS_NAS DATE,
	PODPIS_PARTNER DATE,
	AKTUALNI_VERZE CHAR(1) DEFAULT 'A' NOT NULL
);
CREATE TABLE EWP_LA (
	OMOBILITY_ID VARCHAR2(100) NOT NULL PRIMARY KEY,
	STPSIDNO NUMBER(10),
	STVYIDNO NUMBER(10),
	HEI_ID VARCHAR2(100) NOT NULL,
	JSON_DATA CLOB,
	DATUM_PODPISU_STUDENT DATE,
	DATUM_PODPISU_DC DATE,
	DATUM_PODPISU_DC_CIZI DATE,
	DATUM_PODPISU_STUDENT_CHLA DATE,
	DATUM_PODPISU_DC_CHLA DATE,
	DATUM_PODPISU_DC_CIZI_CHLA DATE
);
-- change notifications (CNR) to be sent to the partners, and the requests for fresh data from the EWP network,
-- both taken over by the ESB
CREATE TABLE EWP_CNR (
	TYP VARCHAR2(20) NOT NULL,
	HEI_ID VARCHAR2(100) NOT NULL,
	ID_ZAZNAMU VARCHAR2(100) NOT NULL,
	VYTVORENO TIMESTAMP DEFAULT SYSTIMESTAMP NOT NULL
);
CREATE TABLE ESB_EWP_POZADAVKY (
	API VARCHAR2(50) NOT NULL,
	HEI_ID VARCHAR2(100),
	ID_ZAZNAMU VARCHAR2(100),
	VYTVORENO TIMESTAMP DEFAULT SYSTIMESTAMP NOT NULL
);

-- PG_ESB.UPDATE_EWP_DATA(api, hei_id, id): the ESB's request for fresh data from the EWP network, kept in
-- ESB_EWP_POZADAVKY with its outcome (STAV: OK, NENALEZENO, CHYBA); the agreements (api iias) are fetched at
-- once from the network at the university parameter EWP_NETWORK_URL (the stand-in
-- cz.zcu.stubs.ewp.EwpNetworkStandIn on this machine) and stored in EWP_IIA of the partner's agreement
ALTER TABLE ESB_EWP_POZADAVKY ADD COLUMN STAV VARCHAR2(20);
CREATE SCHEMA IF NOT EXISTS PG_ESB;
CREATE ALIAS PG_ESB.UPDATE_EWP_DATA AS $$
void updateEwpData(java.sql.Connection c, String api, String heiId, String id) throws java.sql.SQLException {
	String stav = null;
	if ("iias".equalsIgnoreCase(api) && heiId != null && id != null) {
		String url = null;
		try (java.sql.PreparedStatement ps = c.prepareStatement("SELECT HODNOTA_TEXT FROM PARAMETRY_STAGU WHERE NAZEV = 'EWP_NETWORK_URL'");
				java.sql.ResultSet rs = ps.executeQuery()) {
			if (rs.next()) {
				url = rs.getString(1);
			}
		}
		stav = "CHYBA";
		if (url != null) {
			try {
				java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(url + (url.endsWith("/") ? "" : "/") + "iias/get?hei_id="
						+ java.net.URLEncoder.encode(heiId, "UTF-8") + "&iia_id=" + java.net.URLEncoder.encode(id, "UTF-8")).openConnection();
				http.setConnectTimeout(5000);
				http.setReadTimeout(5000);
				if (http.getResponseCode() == 200) {
					String body = new String(http.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).trim();
					int from = body.indexOf('[');
					int to = body.lastIndexOf(']');
					String iia = from >= 0 && to > from ? body.substring(from + 1, to).trim() : "";
					if (iia.isEmpty()) {
						stav = "NENALEZENO";
					} else {
						try (java.sql.PreparedStatement ps = c.prepareStatement("UPDATE EWP_IIA SET JSON_DATA = ? WHERE HEI_ID = ? AND IIA_ID = ?")) {
							ps.setString(1, iia);
							ps.setString(2, heiId);
							ps.setString(3, id);
							stav = ps.executeUpdate() > 0 ? "OK" : "NENALEZENO";
						}
					}
				}
			} catch (java.io.IOException e) {
				stav = "CHYBA";
			}
		}
	}
	try (java.sql.PreparedStatement ps = c.prepareStatement("INSERT INTO ESB_EWP_POZADAVKY (API, HEI_ID, ID_ZAZNAMU, STAV) VALUES (?, ?, ?, ?)")) {
		ps.setString(1, api);
		ps.setString(2, heiId);
		ps.setString(3, id);
		ps.setString(4, stav);
		ps.executeUpdate();
	}
}
$$;

-- Mobility contracts with partner universities (MobilityDAOImpl, SmlouvyUMobilitSearchPage): the partner school
-- (SKOLY), the home department, ISCED code, status (U in preparation, A valid, B ended), the academic years of
-- validity, whether it is agreed through EWP
CREATE TABLE MOBILITY_SMLOUVY (
	MOSMIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	NAZEV VARCHAR2(300) NOT NULL,
	CIZI_SKOLAIDNO NUMBER(10) NOT NULL REFERENCES SKOLY (SKOLAIDNO),
	DOMACI_PRAC_ZKR VARCHAR2(10),
	KOD_ISCED VARCHAR2(10),
	STAV CHAR(1) DEFAULT 'A' NOT NULL,
	AKAD_ROK_OD VARCHAR2(4),
	AKAD_ROK_DO VARCHAR2(4),
	PRO_EWP CHAR(1) DEFAULT 'N' NOT NULL,
	DATUM_UZAVRENI DATE,
	DATUM_EXPIRACE DATE,
	POZNAMKA VARCHAR2(2000)
);
