-- Number of the questionnaires waiting for the teacher: filled in by students about the teacher
-- (2nd parameter) and not answered yet, to be answered within the 1st parameter (days); and the
-- teacher's own (4th parameter) not filled in yet, to be filled in within the 3rd parameter (days)
SELECT (SELECT COUNT(*)
          FROM eva_dotazniky d
         WHERE d.respondent = 'S'
           AND d.vyplneno IS NOT NULL
           AND d.reakce IS NULL
           AND d.reakce_do BETWEEN TRUNC(SYSDATE) AND TRUNC(SYSDATE) + CAST(? AS NUMBER)
           AND d.ucitidno = ?)
     + (SELECT COUNT(*)
          FROM eva_dotazniky d
         WHERE d.respondent = 'U'
           AND d.vyplneno IS NULL
           AND d.vyplnit_do BETWEEN TRUNC(SYSDATE) AND TRUNC(SYSDATE) + CAST(? AS NUMBER)
           AND d.ucitidno = ?)
  FROM dual
