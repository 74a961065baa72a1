-- Schema of the web application's STAG database (H2 in Oracle mode stands in for Oracle).
-- Run once through an admin connection of the login user (stag_portal_user of stag-config.properties),
-- which is an H2 admin, as the Oracle driver stand-in reads the granted roles (SET ROLE) as admin only.
-- Holds what the start path and the self-tests read; the jobs' own tables are added beside.

-- the database stays open between the application's connections (a persistent setting)
SET DB_CLOSE_DELAY -1;

-- roles the data sources enable (SET ROLE user_common, <role>)
CREATE ROLE IF NOT EXISTS USER_COMMON;

-- the university calendar: one row per day with its academic year (ROK_PLATNOSTI, from 1 September)
CREATE TABLE KALENDAR (
	DATUM          DATE         NOT NULL,
	ROK_PLATNOSTI  VARCHAR2(4)  NOT NULL,
	DEN            VARCHAR2(2)  NOT NULL,
	SEMESTR        VARCHAR2(2),
	CONSTRAINT KALENDAR_PK PRIMARY KEY (DATUM)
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
