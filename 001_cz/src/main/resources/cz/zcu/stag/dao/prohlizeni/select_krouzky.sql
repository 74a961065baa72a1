-- Study groups of an academic year (1st parameter) found by code, place of teaching, year of study,
-- faculty, programme (stpridno), field number, combination (like, NULL any); rows from the last
-- parameter + 1 up to the last but one (NULL: no bound)
SELECT kod, rok_platnosti, krouzek, skupina, popis, kapacita, misto, rocnik, fakulta, stpridno, oboridno, kombidno, pocet_studentu
  FROM (SELECT t.*, ROWNUM AS rn
          FROM (SELECT k.kod, k.rok_platnosti, k.krouzek, k.skupina, k.popis, k.kapacita, k.misto, k.rocnik, k.fakulta,
                       k.stpridno, k.oboridno, k.kombidno,
                       (SELECT COUNT(*) FROM studenti_krouzku sk WHERE sk.kod = k.kod AND sk.rok_platnosti = k.rok_platnosti) AS pocet_studentu
                  FROM krouzky k
                 WHERE k.rok_platnosti = ?
   AND k.kod LIKE NVL(UPPER(?), '%')
   AND NVL(k.misto, '-') LIKE NVL(?, '%')
   AND NVL(TO_CHAR(k.rocnik), '-') LIKE NVL(?, '%')
   AND NVL(k.fakulta, '-') LIKE NVL(?, '%')
   AND NVL(TO_CHAR(k.stpridno), '-') LIKE NVL(?, '%')
   AND NVL((SELECT o.cisoboru FROM obory o WHERE o.oboridno = k.oboridno), '-') LIKE NVL(?, '%')
   AND NVL((SELECT kb.zkratka FROM kombinace kb WHERE kb.kombidno = k.kombidno), '-') LIKE NVL(?, '%')
                 ORDER BY k.kod) t
         WHERE ROWNUM <= NVL(?, 999999999))
 WHERE rn > NVL(?, 0)
