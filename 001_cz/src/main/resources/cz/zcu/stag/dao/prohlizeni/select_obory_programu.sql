-- Fields of study with their programme (the names of the kind and form in the language :lang);
-- conditions: 0 valid in the academic year :rok, 1 of the programme :stpridno, 2 of the form
-- :forma, 3 of the kind :typ, 4 of the faculty :fakulta
SELECT o.oboridno, o.cisoboru, o.cisspec, o.cz_nazev AS nazev, o.platny_od, o.neplatny_od,
       sp.stpridno, sp.kodsp_i AS program_kod, sp.cz_nazev AS program_nazev, sp.fakulta_sp AS fakulta,
       sp.typ, (SELECT DECODE(LOWER(:lang), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYP_PROGRAMU' AND c.klic = sp.typ) AS typ_nazev,
       sp.forma, (SELECT DECODE(LOWER(:lang), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'FORMA_STUDIA' AND c.klic = sp.forma) AS forma_nazev
  FROM obory o
  JOIN studijni_programy sp ON sp.stpridno = o.stpridno
 WHERE 1 = 1
--@IF(0)   AND NVL(o.platny_od, '0000') <= :rok AND (o.neplatny_od IS NULL OR o.neplatny_od > :rok)
--@IF(1)   AND o.stpridno = :stpridno
--@IF(2)   AND sp.forma LIKE :forma
--@IF(3)   AND sp.typ LIKE :typ
--@IF(4)   AND sp.fakulta_sp LIKE :fakulta
 ORDER BY o.cisoboru, o.cisspec
