-- Number of the questionnaires the student (2nd parameter) has not filled in yet and that are to be
-- filled in by a day from today to today + the 1st parameter (days)
SELECT COUNT(*)
  FROM eva_dotazniky d
 WHERE d.respondent = 'S'
   AND d.vyplneno IS NULL
   AND d.vyplnit_do BETWEEN TRUNC(SYSDATE) AND TRUNC(SYSDATE) + CAST(? AS NUMBER)
   AND d.os_cislo = ?
