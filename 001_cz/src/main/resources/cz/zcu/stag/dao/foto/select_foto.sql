-- the photo of a person (column FOTOGRAFIE): by the student's personal number :osCislo and/or the
-- person :osobidno
SELECT F.FOTOGRAFIE
  FROM OSOBY_FOTO F
 WHERE 1 = 1
/*@IF(0)
   AND F.OSOBIDNO = (SELECT S.OSOBIDNO FROM STUDENTI S WHERE S.OS_CISLO = :osCislo)
*/
/*@IF(1)
   AND F.OSOBIDNO = :osobidno
*/
