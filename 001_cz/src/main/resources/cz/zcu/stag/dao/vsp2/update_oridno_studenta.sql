-- The group of modules :orIdno the student :osCislo chose in the plan :stplIdno for the year :rokPlatnosti
MERGE INTO studenti_moduly m
USING (SELECT CAST(:osCislo AS VARCHAR2(20)) AS os_cislo, CAST(:rokPlatnosti AS VARCHAR2(4)) AS rok_platnosti,
              CAST(:stplIdno AS NUMBER(10)) AS stplidno, CAST(:orIdno AS NUMBER(10)) AS oridno FROM dual) v
   ON (m.os_cislo = v.os_cislo AND m.rok_platnosti = v.rok_platnosti AND m.stplidno = v.stplidno)
 WHEN MATCHED THEN UPDATE SET m.oridno = v.oridno
 WHEN NOT MATCHED THEN INSERT (os_cislo, rok_platnosti, stplidno, oridno) VALUES (v.os_cislo, v.rok_platnosti, v.stplidno, v.oridno)
