-- The exam terms of a group of terms (2nd parameter: nateidno), the semester's name in the language
-- of the 1st parameter
SELECT ts.nateidno, ts.nazev AS skupina_nazev, te.termidno, te.prac_zkr, te.zkr_predm, te.datum, te.cas_od, te.cas_do,
       te.zkr_budovy, te.cislo_mist, te.limit, te.semestr,
       (SELECT DECODE(LOWER(l.jazyk), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'SEMESTR' AND c.klic = te.semestr) AS semestr_nazev
  FROM terminy_skupiny ts
  JOIN terminy te ON te.termidno = ts.termidno
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS jazyk FROM dual) l
 WHERE ts.nateidno = ?
 ORDER BY te.datum, te.cas_od, te.termidno
