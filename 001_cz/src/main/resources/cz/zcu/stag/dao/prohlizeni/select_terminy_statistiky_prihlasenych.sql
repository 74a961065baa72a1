-- Numbers of the students signed up for the exam terms of the subjects of a department (4th
-- parameter) in an academic year (5th), by subject, semester and kind of term; the names of the
-- semester and the kind of term in the languages of the 1st and 3rd parameters (the 2nd names the
-- resit flag)
SELECT te.prac_zkr, te.zkr_predm, te.semestr,
       (SELECT DECODE(LOWER(p.l1), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'SEMESTR' AND c.klic = te.semestr) AS semestr_nazev,
       te.opravny,
       DECODE(te.opravny, 'A', DECODE(LOWER(p.l2), 'en', 'resit', 'opravný'), DECODE(LOWER(p.l2), 'en', 'regular', 'řádný')) AS opravny_nazev,
       te.typ_terminu,
       (SELECT DECODE(LOWER(p.l3), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYP_TERMINU' AND c.klic = te.typ_terminu) AS typ_terminu_nazev,
       COUNT(DISTINCT te.termidno) AS pocet_terminu,
       SUM(NVL(te.limit, 0)) AS kapacita,
       COUNT(st.os_cislo) AS pocet_prihlasenych
  FROM terminy te
  LEFT JOIN studenti_terminu st ON st.termidno = te.termidno
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS l1, CAST(? AS VARCHAR2(5)) AS l2, CAST(? AS VARCHAR2(5)) AS l3 FROM dual) p
 WHERE te.prac_zkr = ?
   AND te.rok_platnosti = ?
   AND te.platnost = 'A'
 GROUP BY te.prac_zkr, te.zkr_predm, te.semestr, te.opravny, te.typ_terminu, p.l1, p.l2, p.l3
 ORDER BY te.zkr_predm, te.semestr, te.typ_terminu, te.opravny
