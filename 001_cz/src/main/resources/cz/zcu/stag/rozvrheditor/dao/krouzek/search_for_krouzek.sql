-- Study groups of the year (:rokPlatnosti) by code (:kod), programme (:stprIdno), field (:oborIdno),
-- combination (:kombIdno); block 0: year of study (:rocnik), 1: place (:misto), 2: faculty (:fakulta),
-- 3: only valid groups
SELECT k.kod, k.rok_platnosti, k.kapacita, k.popis, k.misto, k.rocnik,
       (SELECT COUNT(*) FROM studenti_krouzku sk WHERE sk.kod = k.kod AND sk.rok_platnosti = k.rok_platnosti) AS obsazeni,
       k.krouzek, k.skupina, k.plachta, k.owner, k.stpridno, k.oboridno, k.kombidno, k.platnost
  FROM krouzky k
 WHERE k.rok_platnosti = :rokPlatnosti
   AND UPPER(k.kod) LIKE NVL(UPPER(:kod), '%')
   AND (:stprIdno IS NULL OR k.stpridno = :stprIdno)
   AND (:oborIdno IS NULL OR k.oboridno = :oborIdno)
   AND (:kombIdno IS NULL OR k.kombidno = :kombIdno)
/*@IF(0)
   AND k.rocnik = :rocnik
*/
/*@IF(1)
   AND k.misto = TO_CHAR(:misto)
*/
/*@IF(2)
   AND UPPER(k.fakulta) LIKE UPPER(:fakulta)
*/
/*@IF(3)
   AND k.platnost = 'A'
*/
 ORDER BY k.kod
