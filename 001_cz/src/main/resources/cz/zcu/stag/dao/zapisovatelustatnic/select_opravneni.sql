-- The rights of a recorder at state exams (SZZ_ZAPISOVATELE) that the user (:p_ucitidno or :p_stag_user) holds for the
-- student :p_os_cislo: a right with no scope (all of vskp, katedra, predmet, verze, rok empty) is general, the
-- others hold for a thesis (vskp) of the student, a department, a subject, its version or a year
SELECT Z.ADIPIDNO AS VSKP, Z.KATEDRA, Z.PREDMET, Z.VERZE, Z.ROK
  FROM SZZ_ZAPISOVATELE Z
 WHERE (Z.UCITIDNO = :p_ucitidno OR Z.STAG_USER_NAME = :p_stag_user)
   AND (Z.ADIPIDNO IS NULL OR Z.ADIPIDNO IN (SELECT KP.ADIPIDNO FROM KVALIFIKACNI_PRACE KP WHERE KP.OS_CISLO = :p_os_cislo))
 ORDER BY Z.ZAPIIDNO
