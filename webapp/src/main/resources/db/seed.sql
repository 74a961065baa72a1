-- Seed data of the web application's STAG database (made up). Run after schema.sql.

-- the login user of the data sources (stag_portal_user), created with the database as its admin
GRANT USER_COMMON TO STAG_PORTAL;

-- calendar 2020-01-01 .. 2040-12-31: academic year from 1 September, winter semester (ZS)
-- September..January, summer semester (LS) February..August; day of week in Czech (PO..NE)
INSERT INTO KALENDAR (DATUM, ROK_PLATNOSTI, DEN, SEMESTR)
SELECT D,
       TO_CHAR(EXTRACT(YEAR FROM DATEADD('MONTH', -8, D))),
       DECODE(MOD(X + 2, 7), 0, 'PO', 1, 'UT', 2, 'ST', 3, 'CT', 4, 'PA', 5, 'SO', 'NE'),
       CASE WHEN EXTRACT(MONTH FROM D) >= 9 OR EXTRACT(MONTH FROM D) = 1 THEN 'ZS' ELSE 'LS' END
  FROM (SELECT X, DATEADD('DAY', X, DATE '2020-01-01') D FROM SYSTEM_RANGE(0, 7670));

-- one recorded change of the IS/STAG parameters
INSERT INTO CISELNIKY_ZMENY (CIZMIDNO, TABULKA, CISELNIK, POSLEDNI_ZMENA)
VALUES (CISELNIKY_ZMENY_SEQ.NEXTVAL, 'PARAMETRY_STAGU', 'WWW_CLEAN_URL', DATE '2026-01-05');
