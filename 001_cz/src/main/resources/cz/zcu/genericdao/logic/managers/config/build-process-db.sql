-- The database of the query build (build-process-context.xml): the tables shared by the programs
-- (stag-core's db/stag-common-schema.sql) and the analysis procedure PG_ANALYZA_SQL.ANALYZUJ_SQL, an H2
-- Java procedure of stubs/ (oracle.plsql.PgAnalyzaSql) standing in for the database package.
RUNSCRIPT FROM 'classpath:db/stag-common-schema.sql';
CREATE SCHEMA IF NOT EXISTS PG_ANALYZA_SQL;
CREATE ALIAS IF NOT EXISTS PG_ANALYZA_SQL.ANALYZUJ_SQL FOR "oracle.plsql.PgAnalyzaSql.analyzujSql";
