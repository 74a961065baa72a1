-- The user's own pages (issue W2: user info, notifications, photo).

-- the person of a student (the photo is kept by person)
ALTER TABLE STUDENTI ADD OSOBIDNO NUMBER(10);

-- photos of persons, kept from the photo API for a few hours (FotoManagerExternalAPI.deleteOldFotos)
CREATE TABLE OSOBY_FOTO (
	OSOBIDNO       NUMBER(10) NOT NULL PRIMARY KEY,
	FOTOGRAFIE     BLOB,
	DATUM_VLOZENI  DATE DEFAULT SYSDATE NOT NULL
);

-- the log of the calls of outside services (EsbDAO.insertEsbLogItem: the photo API's failures, ...)
CREATE SEQUENCE ESB_LOG_SEQ START WITH 1;
CREATE TABLE ESB_LOG (
	ID          NUMBER(12) NOT NULL PRIMARY KEY,
	APLIKACE    VARCHAR2(30),
	UROVEN      VARCHAR2(10),
	KATEGORIE1  VARCHAR2(100),
	KATEGORIE2  VARCHAR2(100),
	TEXT        VARCHAR2(4000),
	FULLDATA    CLOB,
	DATUM       DATE DEFAULT SYSDATE NOT NULL
);
