-- Teachers by subject taught (block 0: :predmetPracZkr, :predmetZkrPredm), surname (1: :prijmeni),
-- first name (2: :jmeno), department (3: :pracZkr), validity like :platnostStr; patterns with % allowed
SELECT u.ucitidno, u.jmeno, u.prijmeni, u.titul_pred, u.titul_za, u.platnost, u.prac_zkr, u.pracoviste_jine, u.email
  FROM ucitele u
 WHERE u.platnost LIKE NVL(:platnostStr, '%')
/*@IF(0)
   AND u.ucitidno IN (SELECT up.ucitidno FROM ucitele_predmetu up
                       WHERE up.rok_varianty = :rokVarianty
                         AND up.prac_zkr LIKE NVL(UPPER(:predmetPracZkr), '%')
                         AND up.zkr_predm LIKE NVL(UPPER(:predmetZkrPredm), '%'))
*/
/*@IF(1)
   AND UPPER(u.prijmeni) LIKE UPPER(:prijmeni) || '%'
*/
/*@IF(2)
   AND UPPER(u.jmeno) LIKE UPPER(:jmeno) || '%'
*/
/*@IF(3)
   AND UPPER(u.prac_zkr) LIKE UPPER(:pracZkr)
*/
 ORDER BY u.prijmeni, u.jmeno, u.ucitidno
