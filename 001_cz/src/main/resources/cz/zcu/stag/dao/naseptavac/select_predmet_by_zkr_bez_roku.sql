-- Subjects for the suggestion box as select_predmet_by_zkr, of any academic year (each subject
-- once, with the name of its latest variant): the name in the language of the 1st parameter;
-- department, abbreviation, name, abbreviation (2nd-5th); rows from the 7th + 1 up to the 6th
SELECT prac_zkr, zkr_predm, nazev
  FROM (SELECT t.*, ROWNUM AS rn
          FROM (SELECT p.prac_zkr, p.zkr_predm, DECODE(LOWER(l.lang), 'en', NVL(p.an_nazev, p.cz_nazev), p.cz_nazev) AS nazev
                  FROM predmety p
                 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS lang FROM dual) l
                 WHERE FN_CS_TO_UPPER_ASC(p.prac_zkr) LIKE ?
                   AND (FN_CS_TO_UPPER_ASC(p.zkr_predm) LIKE ? OR FN_CS_TO_UPPER_ASC(p.cz_nazev) LIKE ?
                        OR FN_CS_TO_UPPER_ASC(p.prac_zkr || '/' || p.zkr_predm) LIKE ?)
                   AND p.rok_varianty = (SELECT MAX(v.rok_varianty) FROM predmety v
                                          WHERE v.prac_zkr = p.prac_zkr AND v.zkr_predm = p.zkr_predm)
                 ORDER BY p.prac_zkr, p.zkr_predm) t
         WHERE ROWNUM <= ?)
 WHERE rn > ?
