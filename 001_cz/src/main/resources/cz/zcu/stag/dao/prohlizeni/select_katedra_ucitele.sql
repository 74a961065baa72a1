-- Teachers of a department: those with the department as their workplace (parameters: the language
-- twice, the department) and the other employees working at it (the language twice, the
-- department); condition 0: only valid teachers, 1: without external teachers (only employees);
-- the workplaces' names are held in Czech only
SELECT ucitidno, jmeno, prijmeni, titul_pred, titul_za, platnost, prac_zkr, pracoviste_nazev, vztah
  FROM (SELECT u.ucitidno, u.jmeno, u.prijmeni, u.titul_pred, u.titul_za, u.platnost, u.prac_zkr,
               DECODE(LOWER(?), 'en', w.nazev, w.nazev) AS pracoviste_nazev,
               DECODE(LOWER(?), 'en', 'workplace', 'pracoviště') AS vztah
          FROM ucitele u
          LEFT JOIN cis_pracovist w ON w.zkr = u.prac_zkr
         WHERE u.prac_zkr = ?
--@IF(0)           AND u.platnost = 'A'
--@IF(1)           AND EXISTS (SELECT 1 FROM zamestnanci z WHERE z.ucitidno = u.ucitidno)
        UNION
        SELECT u.ucitidno, u.jmeno, u.prijmeni, u.titul_pred, u.titul_za, u.platnost, u.prac_zkr,
               DECODE(LOWER(?), 'en', w.nazev, w.nazev) AS pracoviste_nazev,
               DECODE(LOWER(?), 'en', 'employee', 'zaměstnanec') AS vztah
          FROM ucitele u
          JOIN zamestnanci z ON z.ucitidno = u.ucitidno
          LEFT JOIN cis_pracovist w ON w.zkr = u.prac_zkr
         WHERE z.prac_zkr = ?
           AND NVL(u.prac_zkr, '-') <> z.prac_zkr
--@IF(0)           AND u.platnost = 'A'
       )
 ORDER BY prijmeni, jmeno, ucitidno
