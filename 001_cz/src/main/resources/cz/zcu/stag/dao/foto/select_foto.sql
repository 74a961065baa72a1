-- the photo of a person (column FOTOGRAFIE): by the student's personal number :osCislo and/or the
-- person :osobidno
SELECT F.FOTOGRAFIE
  FROM OSOBY_FOTO F
 WHERE 1 = 1
--_SQL_IF_0_
   AND F.OSOBIDNO = (SELECT S.OSOBIDNO FROM STUDENTI S WHERE S.OS_CISLO = :osCislo)
--_SQL_END_0_
--_SQL_IF_1_
   AND F.OSOBIDNO = :osobidno
--_SQL_END_1_
