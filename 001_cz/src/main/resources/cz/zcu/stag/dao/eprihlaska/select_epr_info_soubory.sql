-- What the checks of an e-application's files need of the application :uchazecIdno: its programme (globalIdno) and
-- year, whether the applicant was admitted, the deadline of his files and his person (osobIdno)
SELECT E.GLOBAL_IDNO AS globalIdno, E.ROK AS rok, E.PRIJATA AS prijata,
	E.EPR_DEADLINE_SOUBORY_PREDMETY AS epr_deadline_soubory_predmety, E.OSOB_IDNO AS osobIdno
  FROM EPR_PRIHLASKY E
 WHERE E.UCHAZEC_IDNO = :uchazecIdno
