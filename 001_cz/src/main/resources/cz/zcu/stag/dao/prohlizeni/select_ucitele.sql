-- Teachers: surname, name, workplace (upper case without diacritics, % allowed), validity (A/N,
-- NULL any), employee (A: with a workplace in ZAMESTNANCI, N: without, NULL any); condition 0: the
-- teacher :ucitidno, 1: with the e-mail :email; rows :od + 1 .. :do (NULL: no bound); the names of
-- workplaces are held in Czech only, whatever :lang
SELECT ucitidno, jmeno, prijmeni, titul_pred, titul_za, platnost, prac_zkr, pracoviste_nazev, pracoviste_jine, email
  FROM (SELECT t.*, ROWNUM AS rn
          FROM (SELECT u.ucitidno, u.jmeno, u.prijmeni, u.titul_pred, u.titul_za, u.platnost, u.prac_zkr,
                       w.nazev AS pracoviste_nazev, u.pracoviste_jine, u.email
                  FROM ucitele u
                  LEFT JOIN cis_pracovist w ON w.zkr = u.prac_zkr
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
                 ORDER BY u.prijmeni, u.jmeno, u.ucitidno) t
         WHERE ROWNUM <= NVL(:do, 999999999))
 WHERE rn > NVL(:od, 0)
