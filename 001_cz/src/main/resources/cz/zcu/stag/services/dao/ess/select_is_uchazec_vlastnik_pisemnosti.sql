-- 1 when the item :podeIdno of the mail register belongs to an e-application (UCHAZEC_IDNO_PRRW) of the applicant's
-- person :osobIdno, else 0
SELECT COUNT(*)
  FROM podaci_denik p
 WHERE p.podeidno = :podeIdno
   AND EXISTS (SELECT 1 FROM epr_prihlasky e WHERE e.uchazec_idno = p.uchazec_idno_prrw AND e.osob_idno = :osobIdno)
