-- Exam terms: the names of the semester, the day and the kind of term in the languages of the
-- 1st-3rd parameters; department, subject (upper case without diacritics, %), academic year (like),
-- semester (three times: NULL or % any), room ('building/number' like), condition 1: the day given,
-- resit term flag (like), examiner's surname (like), examiner (ucitidno), validity (like), kind of
-- term (like); condition 2: also past terms (otherwise from today on); rows from the last parameter
-- + 1 up to the last but one. Condition 0 (a single term) is served by select_terminy_terminy_termidno.
SELECT * FROM (
SELECT t.*, ROWNUM AS rn FROM (
SELECT te.termidno, te.prac_zkr, te.zkr_predm, te.rok_platnosti, te.semestr,
       (SELECT DECODE(LOWER(p.l1), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'SEMESTR' AND c.klic = te.semestr) AS semestr_nazev,
       te.datum, k.den,
       (SELECT DECODE(LOWER(p.l2), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = DECODE(LOWER(p.l2), 'en', 'DEN_EN', 'DEN') AND c.klic = k.den) AS den_nazev,
       te.cas_od, te.cas_do, te.zkr_budovy, te.cislo_mist, te.limit,
       (SELECT COUNT(*) FROM studenti_terminu st WHERE st.termidno = te.termidno) AS obsazeni,
       te.typ_terminu,
       (SELECT DECODE(LOWER(p.l3), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYP_TERMINU' AND c.klic = te.typ_terminu) AS typ_terminu_nazev,
       te.opravny, te.platnost, te.poznamka,
       te.ucitidno, u.jmeno AS ucitel_jmeno, u.prijmeni AS ucitel_prijmeni, u.titul_pred AS ucitel_titul_pred, u.titul_za AS ucitel_titul_za
  FROM terminy te
  LEFT JOIN kalendar k ON k.datum = te.datum
  LEFT JOIN ucitele u ON u.ucitidno = te.ucitidno
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS l1, CAST(? AS VARCHAR2(5)) AS l2, CAST(? AS VARCHAR2(5)) AS l3 FROM dual) p
 WHERE FN_CS_TO_UPPER_ASC(te.prac_zkr) LIKE NVL(?, '%')
   AND FN_CS_TO_UPPER_ASC(te.zkr_predm) LIKE NVL(?, '%')
   AND te.rok_platnosti LIKE NVL(?, '%')
   AND (? IS NULL OR ? = '%' OR te.semestr = ?)
   AND NVL(te.zkr_budovy || '/' || te.cislo_mist, '-') LIKE NVL(UPPER(?), '%')
--@IF(1)   AND te.datum = TRUNC(CAST(? AS DATE))
   AND te.opravny LIKE NVL(?, '%')
   AND FN_CS_TO_UPPER_ASC(NVL((SELECT x.prijmeni FROM ucitele x WHERE x.ucitidno = te.ucitidno), '-')) LIKE NVL(?, '%')
   AND NVL(TO_CHAR(te.ucitidno), '-') = NVL(?, NVL(TO_CHAR(te.ucitidno), '-'))
   AND te.platnost LIKE NVL(?, '%')
   AND te.typ_terminu LIKE NVL(?, '%')
--@IFNOT(2)   AND te.datum >= TRUNC(SYSDATE)
 ORDER BY te.datum, te.cas_od, te.prac_zkr, te.zkr_predm) t
 WHERE ROWNUM <= NVL(?, 999999999))
 WHERE rn > NVL(?, 0)
