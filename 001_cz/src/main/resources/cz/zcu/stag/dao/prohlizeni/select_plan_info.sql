-- A study plan (5th parameter: stplidno) with its field and programme; the names of the kind and
-- form of the programme in the languages of the 1st and 2nd parameters, of the faculty in the 3rd
-- (held in Czech only) and of the version in the 4th
SELECT pl.stplidno, pl.rok_platnosti, pl.nazevplanu AS nazev, pl.verze,
       DECODE(LOWER(p.l4), 'en', 'version ', 'verze ') || pl.verze AS verze_nazev,
       o.oboridno, o.cisoboru, o.cisspec, o.cz_nazev AS obor_nazev,
       sp.stpridno, sp.kodsp_i AS program_kod, sp.cz_nazev AS program_nazev, sp.fakulta_sp AS fakulta,
       DECODE(LOWER(p.l3), 'en', f.nazev, f.nazev) AS fakulta_nazev,
       sp.typ, (SELECT DECODE(LOWER(p.l1), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYP_PROGRAMU' AND c.klic = sp.typ) AS typ_nazev,
       sp.forma, (SELECT DECODE(LOWER(p.l2), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'FORMA_STUDIA' AND c.klic = sp.forma) AS forma_nazev,
       sp.stand_delka
  FROM studijni_plany pl
  JOIN obory o ON o.oboridno = pl.oboridno
  JOIN studijni_programy sp ON sp.stpridno = o.stpridno
  LEFT JOIN cis_pracovist f ON f.zkr = sp.fakulta_sp
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS l1, CAST(? AS VARCHAR2(5)) AS l2, CAST(? AS VARCHAR2(5)) AS l3, CAST(? AS VARCHAR2(5)) AS l4 FROM dual) p
 WHERE pl.stplidno = ?
