-- Subjects for which the teacher :ucitidno examines (has exam terms) in the academic year :rok,
-- for the suggestion box: department like :pracoviste, abbreviation or name like :par_predmet and name
-- like :par_nazev (upper case without diacritics, with %), the name in the language :lang; rows :od + 1 .. :od + :do
SELECT prac_zkr, zkr_predm, nazev
  FROM (SELECT t.*, ROWNUM AS rn
          FROM (SELECT p.prac_zkr, p.zkr_predm, DECODE(LOWER(:lang), 'en', NVL(p.an_nazev, p.cz_nazev), p.cz_nazev) AS nazev
                  FROM predmety p
                 WHERE FN_CS_TO_UPPER_ASC(p.prac_zkr) LIKE :pracoviste
                   AND (FN_CS_TO_UPPER_ASC(p.zkr_predm) LIKE :par_predmet OR FN_CS_TO_UPPER_ASC(p.cz_nazev) LIKE :par_predmet)
                   AND FN_CS_TO_UPPER_ASC(p.cz_nazev) LIKE :par_nazev
                   AND p.rok_varianty = (SELECT MAX(v.rok_varianty) FROM predmety v
                                          WHERE v.prac_zkr = p.prac_zkr AND v.zkr_predm = p.zkr_predm)
                   AND EXISTS (SELECT 1 FROM terminy te
                                WHERE te.prac_zkr = p.prac_zkr AND te.zkr_predm = p.zkr_predm
                                  AND te.rok_platnosti LIKE :rok AND te.ucitidno = :ucitidno)
                 ORDER BY p.prac_zkr, p.zkr_predm) t
         WHERE ROWNUM <= :od + :do)
 WHERE rn > :od
