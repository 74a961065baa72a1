-- Number of teachers with the filters of select_ucitele
SELECT COUNT(*)
  FROM ucitele u
 WHERE 1 = 1
   AND FN_CS_TO_UPPER_ASC(u.prijmeni) LIKE NVL(:prijmeni, '%')
   AND FN_CS_TO_UPPER_ASC(NVL(u.jmeno, '-')) LIKE NVL(:jmeno, '%')
   AND (NVL(:prac, '%') = '%' OR FN_CS_TO_UPPER_ASC(NVL(u.prac_zkr, '-')) LIKE :prac
        OR EXISTS (SELECT 1 FROM zamestnanci z WHERE z.ucitidno = u.ucitidno AND z.prac_zkr LIKE :prac))
   AND u.platnost LIKE NVL(:platnost, '%')
   AND (NVL(:zamestnanec, '%') = '%'
        OR DECODE((SELECT COUNT(*) FROM zamestnanci z WHERE z.ucitidno = u.ucitidno), 0, 'N', 'A') = :zamestnanec)
--@IF(0)   AND u.ucitidno = :ucitidno
--@IF(1)   AND LOWER(u.email) = LOWER(:email)
