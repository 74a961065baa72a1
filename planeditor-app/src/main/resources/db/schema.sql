-- Schema of the plan editor's stand-in database (H2 in Oracle mode, made-up STAG-like tables).
-- Run through an admin connection after /db/stag-common-schema.sql (stag-core jar,
-- 001_cz/src/main/resources/db: the role USER_COMMON, KALENDAR, CISELNIK, the system parameters and
-- the functions pg_cti_parametry.*, shared by the three programs' schemas) and before seed.sql. The login users are H2 admin users (the Oracle
-- stand-in reads the role grants, which H2 shows to admins only) holding the roles plan_editor and
-- user_common, which the program sets on every connection (SPEDataSource).

-- the database stays open between the program's connections (a persistent setting); otherwise
-- every new connection reopens it and H2 compiles the Java functions (below and of
-- stag-common-schema.sql) again
SET DB_CLOSE_DELAY -1;

CREATE ROLE IF NOT EXISTS PLAN_EDITOR;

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

-- login tickets (LOGIN_TICKETY): in db/stag-common-schema.sql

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
-- For the tables and functions shared with the other programs' schemas (stag-common-schema.sql)
-- ---------------------------------------------------------------------------------------------

-- The workplaces as the parameter readers look for them (CIS_PRACOVIST of the other schemas):
-- the plan editor's PRACOVISTE, faculties under the university
CREATE VIEW CIS_PRACOVIST AS
SELECT ZKRATKA AS ZKR, NADRAZENE AS NAD_PRAC_ZKR, TYP_PRACOVISTE AS TYP_PRAC, NAZEV, 'A' AS PLATNOST
  FROM PRACOVISTE;

CREATE SEQUENCE SEQ_STPLIDNO START WITH 100;
CREATE SEQUENCE SEQ_SESPIDNO START WITH 100;
CREATE SEQUENCE SEQ_BLOKIDNO START WITH 100;
CREATE SEQUENCE SEQ_ORIDNO START WITH 100;

GRANT SELECT, INSERT, UPDATE, DELETE ON CISELNIK, AKADEMICKE_ROKY, PRACOVISTE, ROLE_STAGU, UCITELE, UZIVATELE_ROLE,
	STUDIJNI_PROGRAMY, OBORY, STUDIJNI_PLANY, SEGMENTY, SKUPINY_SEGMENTU, SEGMENTY_PLANU, BLOKY, PREDMETY, PREDMETY_BLOKU, PREDMETY_VAZBY,
	STAG_UZIVATELE, STUDENTI, EMAIL_KONTA, LOGIN_TICKETY, EVA_DOTAZNIKY, KALENDAR, PARAMETRY_STAGU, SEZNAM_PARAMETRU, PARAMETRY_SESTAV TO PLAN_EDITOR;
GRANT SELECT ON CIS_PRACOVIST TO PLAN_EDITOR;
GRANT SELECT, INSERT ON SKUPINY_SEGMENTU_PLANU TO PLAN_EDITOR;
