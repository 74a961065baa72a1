-- The portal host: the users of the container's login and what the
-- user manager (StagUserManager, cz/zcu/stag/dao/users) reads beside the base schema.

-- The container's login (Tomcat's JDBC realm, see webapp/README): login name, password and the
-- portal's role (pluto) of each seed user. The login name is the central (orion) user name of
-- STAG_UZIVATELE.
CREATE TABLE PORTAL_UZIVATELE (
	LOGIN  VARCHAR2(50) NOT NULL PRIMARY KEY,
	HESLO  VARCHAR2(100) NOT NULL,
	ROLE   VARCHAR2(30) DEFAULT 'pluto' NOT NULL
);

-- The container's log-in of the users whom a log-in method of the portal logged in (PortalSsoLoginServlet,
-- stubs/): a one-time password of the login name, which the container's second JDBC realm takes and which
-- is deleted right after the log-in.
CREATE TABLE PORTAL_PRIHLASENI (
	LOGIN  VARCHAR2(100) NOT NULL,
	HESLO  VARCHAR2(100) NOT NULL,
	ROLE   VARCHAR2(30) DEFAULT 'pluto' NOT NULL
);

-- The STAG accounts: the database user name, the central (orion) user name of the login, and whose
-- account it is (a teacher's UCITIDNO or a student's OS_CISLO).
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

-- the workplaces under the names the user queries use (faculty and department names of a role)
CREATE VIEW PRACOVISTE AS
	SELECT ZKR AS ZKRATKA, TYP_PRAC AS TYP_PRACOVISTE, NAZEV, CAST(NULL AS VARCHAR2(200)) AS NAZEV_EN, NAD_PRAC_ZKR AS NADRAZENE
	  FROM CIS_PRACOVIST;

-- teachers' phone and external teachers (read by the user queries)
ALTER TABLE UCITELE ADD TELEFON VARCHAR2(30);
ALTER TABLE UCITELE ADD EXTERNISTA CHAR(1) DEFAULT 'N' NOT NULL;
-- the student's last log-in (update_last_student_login.sql)
ALTER TABLE STUDENTI ADD POSLEDNI_PRIHLASENI DATE;
ALTER TABLE STUDENTI ADD POSLEDNI_IP VARCHAR2(50);
