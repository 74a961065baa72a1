-- Tables of the documents, payment gateway, GDPR consents and address place pages (GDPRSouhlasyPortlet,
-- PlatebniBranaPortlet, PisemnostiPortlet, AdresniMistoPortlet; beans in WEB-INF/areas/documents.xml).
-- Loaded after db/schema.sql.

-- the student's birth number (the GDPR consents of a student are kept under it)
ALTER TABLE STUDENTI ADD COLUMN ROD_CISLO VARCHAR2(11);

-- Types of GDPR consents: their texts (Czech, *_AN English), the table of the persons they are asked
-- of (OSOBY, STUDENTI, PR_UCHAZECI, PR_UCHAZECI_WWW), whether the person may withdraw it (A/N)
CREATE TABLE GDPR_SOUHLASY (
	SOUHIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	PORADI NUMBER(5),
	NAZEV VARCHAR2(200) NOT NULL,
	NAZEV_AN VARCHAR2(200),
	OSLOVENI VARCHAR2(500),
	OSLOVENI_AN VARCHAR2(500),
	TEXT_SOUHLASU VARCHAR2(4000),
	TEXT_SOUHLASU_AN VARCHAR2(4000),
	CO_BUDE_ZPRACOVAVANO VARCHAR2(1000),
	CO_BUDE_ZPRACOVAVANO_AN VARCHAR2(1000),
	UCEL_ZPRACOVANI VARCHAR2(1000),
	UCEL_ZPRACOVANI_AN VARCHAR2(1000),
	DOBA_RELATIVNI_DAT_UKONCENI VARCHAR2(200),
	POUCENI VARCHAR2(2000),
	POUCENI_AN VARCHAR2(2000),
	TABULKA VARCHAR2(30) NOT NULL,
	SMI_ODEBRAT_SOUHLAS CHAR(1) DEFAULT 'A' NOT NULL
);

-- A consent given by a person: the person by birth number (students) or by id in TABULKA (applicants),
-- the data it covers (HODNOTA, items joined by ###), when given and when withdrawn
CREATE TABLE GDPR_SOUHLASY_OSOB (
	SOHLIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	SOUHIDNO NUMBER(10) NOT NULL REFERENCES GDPR_SOUHLASY (SOUHIDNO),
	TABULKA VARCHAR2(30) NOT NULL,
	OSOBA_ID VARCHAR2(30),
	RODNE_CISLO VARCHAR2(11),
	HODNOTA VARCHAR2(4000),
	DATUM_VYJADRENI_SOUHLASU DATE DEFAULT SYSDATE NOT NULL,
	DATUM_ODEBRANI_SOUHLASU DATE
);

-- Claims (pohledávky) of the students: amount, symbols, the currency and bank of the school's account,
-- state (1 issued, 3 due, 4 overdue, 5 paid) and whether the payment gateway may pay it (A/O/N)
CREATE TABLE PZ_PLATBY (
	PLATBA_IDNO NUMBER(10) NOT NULL PRIMARY KEY,
	OS_CISLO VARCHAR2(20) REFERENCES STUDENTI (OS_CISLO),
	NAZEV VARCHAR2(200) NOT NULL,
	CASTKA NUMBER(12,2) NOT NULL,
	DATUM DATE DEFAULT SYSDATE NOT NULL,
	ROK_PLATNOSTI VARCHAR2(4),
	SPEC_SYMBOL VARCHAR2(10),
	VAR_SYMBOL VARCHAR2(10),
	KONST_SYMBOL VARCHAR2(10),
	UCET_MENA VARCHAR2(3),
	UCET_MENA_KOD VARCHAR2(3),
	UCET_BANKA VARCHAR2(100),
	STAV NUMBER(2) DEFAULT 3 NOT NULL,
	POVOLIT_PLATEBNI_BRANU CHAR(1) DEFAULT 'N' NOT NULL
);

-- Payments received (splátky); a payment through the gateway has the document type PB-<platba_idno>,
-- the gateway's payment id in DOKLAD_CISLO and its address in POZNAMKA until it is paired
CREATE SEQUENCE PZ_SPLATKY_SEQ START WITH 1000;
CREATE TABLE PZ_SPLATKY (
	SPLATKA_IDNO NUMBER(10) NOT NULL PRIMARY KEY,
	DATE_OF_INSERT DATE DEFAULT SYSDATE NOT NULL,
	CASTKA NUMBER(12,2) NOT NULL,
	CASTKA_VYROVNANO NUMBER(12,2),
	DOKLAD_CISLO VARCHAR2(100),
	ROK_PLATNOSTI VARCHAR2(4),
	ZNAMENKO CHAR(1),
	SPEC_SYMBOL VARCHAR2(10),
	VAR_SYMBOL VARCHAR2(10),
	KONST_SYMBOL VARCHAR2(10),
	TYP_DOKLADU VARCHAR2(30),
	POZNAMKA VARCHAR2(1000)
);

-- A payment paired with a claim (the claim's paid part is the sum of its pairings)
CREATE SEQUENCE PZ_PAROVANI_SEQ START WITH 1000;
CREATE TABLE PZ_PAROVANI (
	PAROVANI_IDNO NUMBER(10) NOT NULL PRIMARY KEY,
	PLATBA_IDNO NUMBER(10) NOT NULL REFERENCES PZ_PLATBY (PLATBA_IDNO),
	SPLATKA_IDNO NUMBER(10) NOT NULL REFERENCES PZ_SPLATKY (SPLATKA_IDNO) ON DELETE CASCADE,
	CASTKA NUMBER(12,2) NOT NULL,
	DATUM DATE DEFAULT SYSDATE NOT NULL
);

-- Address places of the register of addresses (adresní místa): part of a municipality, street, house
-- numbers, post code
CREATE TABLE ADRESNI_MISTA (
	ADMIIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	CCOBIDNO NUMBER(10) NOT NULL REFERENCES CIS_CASTI_OBCI (CCOBIDNO),
	ULICE VARCHAR2(100),
	CISLO_DOMOVNI VARCHAR2(10) NOT NULL,
	CISLO_ORIENTACNI VARCHAR2(10),
	PSC VARCHAR2(10) NOT NULL
);

-- Addresses of students, applicants (PR_UCHAZECI, PR_UCHAZECI_WWW) and applicants for recognition of
-- education: TYP_ADRESY B permanent (bydliště), P contact (přechodné); a Czech address names its
-- address place (ADMIIDNO), a foreign one has its own fields (*_CIZI)
CREATE TABLE STUDENTI_ADRESY (
	OS_CISLO VARCHAR2(20) NOT NULL REFERENCES STUDENTI (OS_CISLO),
	TYP_ADRESY CHAR(1) NOT NULL,
	STATIDNO NUMBER(5) REFERENCES CIS_STATU (STATIDNO),
	ADMIIDNO NUMBER(10) REFERENCES ADRESNI_MISTA (ADMIIDNO),
	OKRES_CIZI VARCHAR2(100),
	OBEC_CIZI VARCHAR2(100),
	PSC_CIZI VARCHAR2(20),
	POSTA_CIZI VARCHAR2(100),
	ULICE_CIZI VARCHAR2(100),
	CISLO_ULICE_CIZI VARCHAR2(20),
	CONSTRAINT STUDENTI_ADRESY_PK PRIMARY KEY (OS_CISLO, TYP_ADRESY)
);
CREATE TABLE UCHAZECI_ADRESY (
	UCHAZEC_IDNO NUMBER(10) NOT NULL,
	TYP_ADRESY CHAR(1) NOT NULL,
	STATIDNO NUMBER(5) REFERENCES CIS_STATU (STATIDNO),
	ADMIIDNO NUMBER(10) REFERENCES ADRESNI_MISTA (ADMIIDNO),
	OKRES_CIZI VARCHAR2(100),
	OBEC_CIZI VARCHAR2(100),
	PSC_CIZI VARCHAR2(20),
	POSTA_CIZI VARCHAR2(100),
	ULICE_CIZI VARCHAR2(100),
	CISLO_ULICE_CIZI VARCHAR2(20),
	CONSTRAINT UCHAZECI_ADRESY_PK PRIMARY KEY (UCHAZEC_IDNO, TYP_ADRESY)
);
CREATE TABLE UCHAZECI_WWW_ADRESY (
	UCHAZEC_IDNO NUMBER(10) NOT NULL,
	TYP_ADRESY CHAR(1) NOT NULL,
	STATIDNO NUMBER(5) REFERENCES CIS_STATU (STATIDNO),
	ADMIIDNO NUMBER(10) REFERENCES ADRESNI_MISTA (ADMIIDNO),
	OKRES_CIZI VARCHAR2(100),
	OBEC_CIZI VARCHAR2(100),
	PSC_CIZI VARCHAR2(20),
	POSTA_CIZI VARCHAR2(100),
	ULICE_CIZI VARCHAR2(100),
	CISLO_ULICE_CIZI VARCHAR2(20),
	CONSTRAINT UCHAZECI_WWW_ADRESY_PK PRIMARY KEY (UCHAZEC_IDNO, TYP_ADRESY)
);
CREATE TABLE NOSTRIFIKACE_ADRESY (
	NOSTIDNO NUMBER(10) NOT NULL,
	TYP_ADRESY CHAR(1) NOT NULL,
	STATIDNO NUMBER(5) REFERENCES CIS_STATU (STATIDNO),
	ADMIIDNO NUMBER(10) REFERENCES ADRESNI_MISTA (ADMIIDNO),
	OKRES_CIZI VARCHAR2(100),
	OBEC_CIZI VARCHAR2(100),
	PSC_CIZI VARCHAR2(20),
	POSTA_CIZI VARCHAR2(100),
	ULICE_CIZI VARCHAR2(100),
	CISLO_ULICE_CIZI VARCHAR2(20),
	CONSTRAINT NOSTRIFIKACE_ADRESY_PK PRIMARY KEY (NOSTIDNO, TYP_ADRESY)
);

-- Versions of the applications and modules that run against the database (AppModuleVersionDAOImpl stores
-- its application's version when the STAG data source starts working)
CREATE TABLE APP_MODULE_VERSIONS (
	MODUL VARCHAR2(100) NOT NULL PRIMARY KEY,
	VERZE VARCHAR2(100) NOT NULL,
	DATUM DATE DEFAULT SYSDATE NOT NULL
);

-- Pre-enrolment periods (předzápis): when they start, for whom, how many students may enrol in them
-- (HikariPredzapisPreparer prepares the connection pools for a period of at least 500 students)
CREATE TABLE PREDZAPIS_TERMINY (
	PZTEIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	POPIS VARCHAR2(200) NOT NULL,
	DATUM_OD DATE NOT NULL,
	DATUM_DO DATE NOT NULL,
	POCET_STUDENTU NUMBER(6) DEFAULT 0 NOT NULL
);

-- The instance parameters of the database (Oracle's V$PARAMETER; here the ones the code reads)
CREATE TABLE "V$PARAMETER" (
	NAME VARCHAR2(80) NOT NULL PRIMARY KEY,
	"VALUE" VARCHAR2(4000)
);

-- Documents (PisemnostiPortlet): the number of the student's case file in the records service
ALTER TABLE STUDENTI ADD COLUMN CISLO_SPISU VARCHAR2(50);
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
-- The content of the case files as the records service gave it (documents as JSON), and the requests to load them again
CREATE TABLE SPIS_OBSAH_SPISU (
	KLIC VARCHAR2(50) NOT NULL PRIMARY KEY,
	OBSAH_SPISU_STREAM BLOB,
	NACTENI_CHYBA VARCHAR2(2000),
	OBSAH_SPISU_NACTEN DATE,
	POZADAVEK_NA_NACTENI DATE,
	POCET_PISEMNOSTI NUMBER(5),
	DOBA_NACTENI_MS NUMBER(10),
	LAST_PROBABLE_CHANGE DATE
);
-- Downloads of files from the case file view
CREATE TABLE SPIS_NAHLIZENI_STAZENI (
	DOKUMENT_ID VARCHAR2(100) NOT NULL,
	OS_CISLO VARCHAR2(20),
	UCHAZEC_IDNO VARCHAR2(20),
	IP_ADRESA VARCHAR2(50),
	PODEIDNO NUMBER(10),
	KDY DATE NOT NULL
);
-- Appeals against documents
CREATE TABLE ODVOLANI (
	PODEIDNO NUMBER(10) NOT NULL PRIMARY KEY,
	ROZSAH_ODVOLANI VARCHAR2(20),
	ODUVODNENI VARCHAR2(4000),
	ZPETVZETI DATE,
	PODANO DATE,
	VYSTAVENO_ROZHODNUTI DATE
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

-- PG_NOTIFIKACE.notifikuj_referentku_studenta(typ, os_cislo, zprava_cz, url_template, predmet_cz, zprava_en, predmet_en,
-- identifikator, email_from) (NotifikaceDAO.notifikujReferentkuStudenta, e.g. of an appeal submitted or withdrawn): a
-- notification to each study officer (role SR of UZIVATELE_ROLE) of the student's faculty, a row of NOTIFIKACE for his
-- teacher id and STAG user name
CREATE SCHEMA IF NOT EXISTS PG_NOTIFIKACE;
CREATE ALIAS IF NOT EXISTS PG_NOTIFIKACE.NOTIFIKUJ_REFERENTKU_STUDENTA AS $$
void notifikujReferentkuStudenta(java.sql.Connection c, String typ, String osCislo, String zpravaCz, String urlTemplate, String predmetCz,
		String zpravaEn, String predmetEn, String identifikator, String emailFrom) throws java.sql.SQLException {
	try (java.sql.PreparedStatement ps = c.prepareStatement("INSERT INTO NOTIFIKACE (NOTIIDNO, DATE_OF_INSERT, TYP, UCITIDNO, STAGUSERNAME,"
			+ " ZPRAVA_CZ, URL_TEMPLATE, PREDMET_CZ, ZPRAVA_EN, PREDMET_EN, IDENTIFIKATOR, EMAIL_FROM)"
			+ " SELECT NEXT VALUE FOR NOTIFIKACE_SEQ, SYSDATE, ?, R.UCITIDNO, R.STAG_USER_NAME, ?, ?, ?, ?, ?, ?, ?"
			+ " FROM UZIVATELE_ROLE R JOIN STUDENTI S ON S.FAKULTA = R.FAKULTA WHERE R.ID_ROLE = 'SR' AND S.OS_CISLO = ?")) {
		ps.setString(1, typ);
		ps.setString(2, zpravaCz);
		ps.setString(3, urlTemplate);
		ps.setString(4, predmetCz);
		ps.setString(5, zpravaEn);
		ps.setString(6, predmetEn);
		ps.setString(7, identifikator);
		ps.setString(8, emailFrom);
		ps.setString(9, osCislo);
		ps.executeUpdate();
	}
}
$$;
