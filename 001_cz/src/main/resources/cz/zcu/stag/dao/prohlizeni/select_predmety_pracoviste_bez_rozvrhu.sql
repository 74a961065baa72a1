-- Subjects of a department (3rd parameter) accredited like the 4th (NULL any), variants of the
-- academic year of the 5th, with their number of timetable events in that year (6th: the year
-- again); 7th: A only those with events, N only those without, NULL all; the names in the
-- languages of the 1st (subject) and 2nd (department, held in Czech only) parameters
SELECT x.prac_zkr, x.zkr_predm, x.rok_varianty, x.nazev, x.pracoviste_nazev, x.vyuka_zs, x.vyuka_ls, x.akred, x.pocet_akci
  FROM (SELECT p.prac_zkr, p.zkr_predm, p.rok_varianty,
               DECODE(LOWER(l.l1), 'en', NVL(p.an_nazev, p.cz_nazev), p.cz_nazev) AS nazev,
               DECODE(LOWER(l.l2), 'en', w.nazev, w.nazev) AS pracoviste_nazev,
               p.vyuka_zs, p.vyuka_ls, p.akred,
               (SELECT COUNT(*) FROM rozvrhove_akce ra
                 WHERE ra.prac_zkr = p.prac_zkr AND ra.zkr_predm = p.zkr_predm AND ra.rok_platnosti = l.rok) AS pocet_akci
          FROM predmety p
          LEFT JOIN cis_pracovist w ON w.zkr = p.prac_zkr
         CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS l1, CAST(? AS VARCHAR2(5)) AS l2, CAST(? AS VARCHAR2(10)) AS prac,
                            CAST(? AS VARCHAR2(1)) AS akred, CAST(? AS VARCHAR2(4)) AS rok_varianty, CAST(? AS VARCHAR2(4)) AS rok
                       FROM dual) l
         WHERE p.prac_zkr = l.prac
           AND p.akred LIKE NVL(l.akred, '%')
           AND p.rok_varianty = l.rok_varianty) x
 WHERE NVL(?, '%') IN ('%', DECODE(x.pocet_akci, 0, 'N', 'A'))
 ORDER BY x.zkr_predm
