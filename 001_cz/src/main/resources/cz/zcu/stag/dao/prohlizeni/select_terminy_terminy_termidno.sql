-- One exam term (4th parameter: termidno); the names of the semester, the day and the kind of term
-- in the languages of the 1st-3rd parameters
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
 WHERE te.termidno = ?
