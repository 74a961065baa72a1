-- 'A' when teachers should be checked for evaluation questionnaires waiting for them: some
-- questionnaire is to be answered (reaction to a student's questionnaire) or filled in (a
-- teacher's own) by a day from today to today + the 1st parameter (days)
SELECT CASE WHEN COUNT(*) > 0 THEN 'A' ELSE 'N' END
  FROM eva_dotazniky d
 WHERE DECODE(d.respondent, 'S', d.reakce_do, d.vyplnit_do) BETWEEN TRUNC(SYSDATE) AND TRUNC(SYSDATE) + CAST(? AS NUMBER)
