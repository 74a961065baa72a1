-- Subjects with exam terms in the academic year of the 6th parameter ("%": any year), for the suggestion box: the
-- name in the language of the 1st parameter; department, abbreviation, name, abbreviation
-- (2nd-5th, upper case without diacritics, with %); rows from the 8th + 1 up to the 7th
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
                   AND EXISTS (SELECT 1 FROM terminy te
                                WHERE te.prac_zkr = p.prac_zkr AND te.zkr_predm = p.zkr_predm AND te.rok_platnosti LIKE ?)
                 ORDER BY p.prac_zkr, p.zkr_predm) t
         WHERE ROWNUM <= ?)
 WHERE rn > ?
