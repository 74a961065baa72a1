-- The grades (EPR_ZNAMKY: subject, value, entered) of the application of the person :osobIdno to the programme
-- :globalIdno of the year :rok; condition 0: of all the person's applications
SELECT z.predmet_idno, z.hodnota, z.date_of_insert
  FROM epr_znamky z
  JOIN epr_prihlasky e ON e.uchazec_idno = z.uchazec_idno
 WHERE e.osob_idno = :osobIdno
/*@IFNOT(0)
   AND e.global_idno = :globalIdno AND e.rok = :rok
*/
 ORDER BY z.date_of_insert
