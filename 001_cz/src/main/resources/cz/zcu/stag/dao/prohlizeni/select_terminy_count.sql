-- Number of exam terms with the filters of select_terminy_terminy (without the languages and rows);
-- condition 0: the day given, 1: also past terms
SELECT COUNT(*)
  FROM terminy te
 WHERE FN_CS_TO_UPPER_ASC(te.prac_zkr) LIKE NVL(?, '%')
   AND FN_CS_TO_UPPER_ASC(te.zkr_predm) LIKE NVL(?, '%')
   AND te.rok_platnosti LIKE NVL(?, '%')
   AND (? IS NULL OR ? = '%' OR te.semestr = ?)
   AND NVL(te.zkr_budovy || '/' || te.cislo_mist, '-') LIKE NVL(UPPER(?), '%')
--@IF(0)   AND te.datum = TRUNC(CAST(? AS DATE))
   AND te.opravny LIKE NVL(?, '%')
   AND FN_CS_TO_UPPER_ASC(NVL((SELECT x.prijmeni FROM ucitele x WHERE x.ucitidno = te.ucitidno), '-')) LIKE NVL(?, '%')
   AND NVL(TO_CHAR(te.ucitidno), '-') = NVL(?, NVL(TO_CHAR(te.ucitidno), '-'))
   AND te.platnost LIKE NVL(?, '%')
   AND te.typ_terminu LIKE NVL(?, '%')
--@IFNOT(1)   AND te.datum >= TRUNC(SYSDATE)
