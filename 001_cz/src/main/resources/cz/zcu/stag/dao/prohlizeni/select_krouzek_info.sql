-- A study group (4th parameter: code) of an academic year (3rd) with its programme and field; the
-- names of the place of teaching and of the faculty in the languages of the 1st and 2nd parameters
-- (the faculty's name is held in Czech only)
SELECT k.kod, k.rok_platnosti, k.krouzek, k.skupina, k.popis, k.kapacita, k.misto,
       (SELECT DECODE(LOWER(p.l1), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'MISTO_VYUKY' AND c.klic = k.misto) AS misto_nazev,
       k.rocnik, k.fakulta, DECODE(LOWER(p.l2), 'en', f.nazev, f.nazev) AS fakulta_nazev,
       k.stpridno, sp.kodsp_i AS program_kod, sp.cz_nazev AS program_nazev, k.oboridno, o.cisoboru, o.cz_nazev AS obor_nazev,
       (SELECT COUNT(*) FROM studenti_krouzku sk WHERE sk.kod = k.kod AND sk.rok_platnosti = k.rok_platnosti) AS pocet_studentu
  FROM krouzky k
  LEFT JOIN studijni_programy sp ON sp.stpridno = k.stpridno
  LEFT JOIN obory o ON o.oboridno = k.oboridno
  LEFT JOIN cis_pracovist f ON f.zkr = k.fakulta
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS l1, CAST(? AS VARCHAR2(5)) AS l2 FROM dual) p
 WHERE k.rok_platnosti = ?
   AND k.kod = ?
