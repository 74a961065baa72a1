-- The database of the query build (build-process-context.xml): the tables shared by the programs
-- (stag-core's db/stag-common-schema.sql) and the analysis procedure PG_ANALYZA_SQL.ANALYZUJ_SQL, an H2
-- Java procedure of stubs/ (oracle.plsql.PgAnalyzaSql) standing in for the database package.
RUNSCRIPT FROM 'classpath:db/stag-common-schema.sql';
CREATE SCHEMA IF NOT EXISTS PG_ANALYZA_SQL;
CREATE ALIAS IF NOT EXISTS PG_ANALYZA_SQL.ANALYZUJ_SQL FOR "oracle.plsql.PgAnalyzaSql.analyzujSql";
-- the columns of the web application's tables (webapp db/schema.sql, db/areas/soubory-schema.sql) that the query
-- /reports/soubory/sablona/sou_admin_sablona reads, for its analysis
CREATE TABLE IF NOT EXISTS STUDENTI (OS_CISLO VARCHAR2(20) NOT NULL PRIMARY KEY, JMENO VARCHAR2(50), PRIJMENI VARCHAR2(50) NOT NULL, FAKULTA VARCHAR2(10));
CREATE TABLE IF NOT EXISTS SOU_TYPY_SOUBORU (TYSOIDNO NUMBER(10) NOT NULL PRIMARY KEY, CZ_NAZEV VARCHAR2(200) NOT NULL, AN_NAZEV VARCHAR2(200));
CREATE TABLE IF NOT EXISTS SOU_PRAVA_ADMINISTRATORI (SOPAIDNO NUMBER(10) NOT NULL PRIMARY KEY, TYSOIDNO NUMBER(10) NOT NULL, SABLONA_NAZEV VARCHAR2(200));
