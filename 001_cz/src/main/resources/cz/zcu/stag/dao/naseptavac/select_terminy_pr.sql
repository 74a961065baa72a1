-- Terms of the state exams (přijímací/státní řízení) of the faculty :fakulta in the academic year
-- :rok, for the suggestion box, at most :do rows from :od + 1; condition 0: only of the board
-- :komiseIdno; 1: only the term :termidno
SELECT termin_idno, datum, cas, cas_do, zkr_budovy, cislo_mist, adresa
  FROM (SELECT t.*, ROWNUM AS rn
          FROM (SELECT tp.termidno AS termin_idno, tp.datum, tp.cas, tp.cas_do, tp.zkr_budovy, tp.cislo_mist, tp.adresa
                  FROM terminy_pr tp
                 WHERE tp.fakulta = NVL(:fakulta, tp.fakulta)
                   AND tp.rok_platnosti = NVL(:rok, tp.rok_platnosti)
--@IF(0)                   AND TO_CHAR(tp.komiseidno) = :komiseIdno
--@IF(1)                   AND TO_CHAR(tp.termidno) = :termidno
                 ORDER BY tp.datum, tp.cas) t
         WHERE ROWNUM <= :od + :do)
 WHERE rn > :od
