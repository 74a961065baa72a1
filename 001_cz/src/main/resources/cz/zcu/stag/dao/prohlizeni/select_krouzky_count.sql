-- Number of the study groups found by the filters of select_krouzky
SELECT COUNT(*)
  FROM krouzky k
 WHERE k.rok_platnosti = ?
   AND k.kod LIKE NVL(UPPER(?), '%')
   AND NVL(k.misto, '-') LIKE NVL(?, '%')
   AND NVL(TO_CHAR(k.rocnik), '-') LIKE NVL(?, '%')
   AND NVL(k.fakulta, '-') LIKE NVL(?, '%')
   AND NVL(TO_CHAR(k.stpridno), '-') LIKE NVL(?, '%')
   AND NVL((SELECT o.cisoboru FROM obory o WHERE o.oboridno = k.oboridno), '-') LIKE NVL(?, '%')
   AND NVL((SELECT kb.zkratka FROM kombinace kb WHERE kb.kombidno = k.kombidno), '-') LIKE NVL(?, '%')
