-- Students by the blocks: 0 personal number (:osCislo), 1 surname (:prijmeni), 2 first name (:jmeno),
-- 3 state (:stav), 4 programme (:stprIdno), 5 field (:oborIdno), 6 combination (:kombIdno), 7 year
-- (:rocnik), 8 place (:misto), 9 faculty (:fakulta), 10 enrolled in an event (:roakIdno)
SELECT s.os_cislo, s.jmeno, s.prijmeni, s.stav, s.stpridno, s.obor_komb, s.email, s.fakulta, s.rocnik, s.misto_vyuky
  FROM studenti s
 WHERE 1 = 1
/*@IF(0)
   AND UPPER(s.os_cislo) LIKE UPPER(:osCislo)
*/
/*@IF(1)
   AND UPPER(s.prijmeni) LIKE UPPER(:prijmeni) || '%'
*/
/*@IF(2)
   AND UPPER(s.jmeno) LIKE UPPER(:jmeno) || '%'
*/
/*@IF(3)
   AND s.stav LIKE :stav
*/
/*@IF(4)
   AND s.stpridno = :stprIdno
*/
/*@IF(5)
   AND s.oboridno = :oborIdno
*/
/*@IF(6)
   AND s.obor_komb IN (SELECT k.zkratka FROM kombinace k WHERE k.kombidno = :kombIdno)
*/
/*@IF(7)
   AND s.rocnik = :rocnik
*/
/*@IF(8)
   AND s.misto_vyuky = TO_CHAR(:misto)
*/
/*@IF(9)
   AND UPPER(s.fakulta) LIKE UPPER(:fakulta)
*/
/*@IF(10)
   AND s.os_cislo IN (SELECT sa.os_cislo FROM studenti_akci sa WHERE sa.roakidno = :roakIdno)
*/
 ORDER BY s.prijmeni, s.jmeno, s.os_cislo
