-- A student (6th parameter: personal number) with the programme, field and plan; the names of the
-- state, the kind and form of the programme, the faculty and the place of teaching in the
-- languages of the 1st-5th parameters (the faculty's name is held in Czech only)
SELECT s.os_cislo, s.jmeno, s.prijmeni, s.email, s.rocnik, s.stav,
       DECODE(s.stav, 'S', DECODE(LOWER(p.l1), 'en', 'studying', 'studuje'),
                      'P', DECODE(LOWER(p.l1), 'en', 'interrupted', 'přerušeno'),
                      DECODE(LOWER(p.l1), 'en', 'finished', 'ukončeno')) AS stav_nazev,
       sp.stpridno, sp.kodsp_i AS program_kod, sp.cz_nazev AS program_nazev,
       sp.typ, (SELECT DECODE(LOWER(p.l2), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYP_PROGRAMU' AND c.klic = sp.typ) AS typ_nazev,
       sp.forma, (SELECT DECODE(LOWER(p.l3), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'FORMA_STUDIA' AND c.klic = sp.forma) AS forma_nazev,
       NVL(s.fakulta, sp.fakulta_sp) AS fakulta, DECODE(LOWER(p.l4), 'en', f.nazev, f.nazev) AS fakulta_nazev,
       o.oboridno, o.cisoboru, o.cz_nazev AS obor_nazev, s.obor_komb, s.stplidno,
       s.misto_vyuky, (SELECT DECODE(LOWER(p.l5), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'MISTO_VYUKY' AND c.klic = s.misto_vyuky) AS misto_vyuky_nazev
  FROM studenti s
  LEFT JOIN studijni_programy sp ON sp.stpridno = s.stpridno
  LEFT JOIN obory o ON o.oboridno = s.oboridno
  LEFT JOIN cis_pracovist f ON f.zkr = NVL(s.fakulta, sp.fakulta_sp)
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS l1, CAST(? AS VARCHAR2(5)) AS l2, CAST(? AS VARCHAR2(5)) AS l3,
                    CAST(? AS VARCHAR2(5)) AS l4, CAST(? AS VARCHAR2(5)) AS l5 FROM dual) p
 WHERE s.os_cislo = ?
