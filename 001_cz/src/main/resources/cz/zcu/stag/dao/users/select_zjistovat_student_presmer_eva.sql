-- 'A' when students should be checked for unfilled evaluation questionnaires: some questionnaire
-- of students is to be filled in by a day from today to today + the 1st parameter (days)
SELECT CASE WHEN COUNT(*) > 0 THEN 'A' ELSE 'N' END
  FROM eva_dotazniky d
 WHERE d.respondent = 'S'
   AND d.vyplnit_do BETWEEN TRUNC(SYSDATE) AND TRUNC(SYSDATE) + CAST(? AS NUMBER)
