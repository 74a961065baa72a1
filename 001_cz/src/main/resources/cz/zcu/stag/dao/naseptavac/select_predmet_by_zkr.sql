-- Subjects for the suggestion box: the name in the language of the 1st parameter (cs, en);
-- department like the 2nd, abbreviation like the 3rd, name like the 4th or abbreviation like the
-- 5th (upper case without diacritics, with %); variants of the academic year of the 6th; rows from
-- the 8th + 1 up to the 7th (count of rows)
SELECT prac_zkr, zkr_predm, nazev
  FROM (SELECT t.*, ROWNUM AS rn
          FROM (SELECT p.prac_zkr, p.zkr_predm, DECODE(LOWER(l.lang), 'en', NVL(p.an_nazev, p.cz_nazev), p.cz_nazev) AS nazev
                  FROM predmety p
                 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS lang FROM dual) l
                 WHERE FN_CS_TO_UPPER_ASC(p.prac_zkr) LIKE ?
                   AND (FN_CS_TO_UPPER_ASC(p.zkr_predm) LIKE ? OR FN_CS_TO_UPPER_ASC(p.cz_nazev) LIKE ?
                        OR FN_CS_TO_UPPER_ASC(p.prac_zkr || '/' || p.zkr_predm) LIKE ?)
                   AND p.rok_varianty = ?
                 ORDER BY p.prac_zkr, p.zkr_predm) t
         WHERE ROWNUM <= ?)
 WHERE rn > ?
