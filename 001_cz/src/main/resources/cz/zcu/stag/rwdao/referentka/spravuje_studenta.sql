-- whether the user (the proxied user of the session, with the roles of his STAG role) manages the student
-- of the personal number (1st parameter): the count of the student's rows he sees
SELECT COUNT(*)
  FROM STUDENTI S
 WHERE S.OS_CISLO = ?
