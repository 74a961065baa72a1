-- A field of study (:idno) with its programme (the names of the kind and form in the language :lang)
SELECT o.oboridno, o.cisoboru, o.cisspec, o.cz_nazev AS nazev, o.platny_od, o.neplatny_od,
       sp.stpridno, sp.kodsp_i AS program_kod, sp.cz_nazev AS program_nazev, sp.fakulta_sp AS fakulta,
       sp.typ, (SELECT DECODE(LOWER(:lang), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYP_PROGRAMU' AND c.klic = sp.typ) AS typ_nazev,
       sp.forma, (SELECT DECODE(LOWER(:lang), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'FORMA_STUDIA' AND c.klic = sp.forma) AS forma_nazev,
       sp.stand_delka
  FROM obory o
  JOIN studijni_programy sp ON sp.stpridno = o.stpridno
 WHERE o.oboridno = :idno
