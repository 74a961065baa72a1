-- The field(s) the student :p_os_cislo studies now, with the programme (the names of the kind and
-- form in the language :lang)
SELECT o.oboridno, o.cisoboru, o.cisspec, o.cz_nazev AS obor_nazev, sp.stpridno, sp.kodsp_i AS program_kod,
       sp.cz_nazev AS program_nazev,
       (SELECT DECODE(LOWER(:lang), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYP_PROGRAMU' AND c.klic = sp.typ) AS typ_nazev,
       (SELECT DECODE(LOWER(:lang), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'FORMA_STUDIA' AND c.klic = sp.forma) AS forma_nazev
  FROM studenti s
  JOIN obory o ON o.oboridno = s.oboridno
  JOIN studijni_programy sp ON sp.stpridno = o.stpridno
 WHERE s.os_cislo = :p_os_cislo
   AND s.stav IN ('S', 'P')
