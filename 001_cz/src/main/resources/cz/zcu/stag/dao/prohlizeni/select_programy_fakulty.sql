-- Study programmes with the names of their kind, form, language and profile in the language :lang.
-- Conditions: 0 only valid in the academic year :rok (NULL: the current one of the calendar); 1 and 2 not used; 3 of the kind :typ, 4 of the
-- form :forma, 5 the code like :kod, 6 taught in the language :jazyk, 7 of the profile :profil,
-- 8 the programme :stprIdno, 9 of the faculty :fakulta
SELECT sp.stpridno, sp.stpridno AS pk_stpridno, sp.kodsp_i, sp.kodsp_i AS kod, sp.cz_nazev AS nazev, sp.fakulta_sp AS fakulta,
       sp.typ, (SELECT DECODE(LOWER(:lang), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYP_PROGRAMU' AND c.klic = sp.typ) AS typ_nazev,
       sp.forma, (SELECT DECODE(LOWER(:lang), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'FORMA_STUDIA' AND c.klic = sp.forma) AS forma_nazev,
       sp.vyuc_jazyk, (SELECT DECODE(LOWER(:lang), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'JAZYK' AND c.klic = sp.vyuc_jazyk) AS vyuc_jazyk_nazev,
       sp.profil, (SELECT DECODE(LOWER(:lang), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'PROFIL_PROGRAMU' AND c.klic = sp.profil) AS profil_nazev,
       sp.stand_delka, sp.platny_od, sp.neplatny_od
  FROM studijni_programy sp
 WHERE 1 = 1
--@IF(0)   AND NVL(sp.platny_od, '0000') <= NVL(:rok, (SELECT k.rok_platnosti FROM kalendar k WHERE k.datum = TRUNC(SYSDATE))) AND (sp.neplatny_od IS NULL OR sp.neplatny_od > NVL(:rok, (SELECT k.rok_platnosti FROM kalendar k WHERE k.datum = TRUNC(SYSDATE))))
--@IF(3)   AND sp.typ LIKE :typ
--@IF(4)   AND sp.forma LIKE :forma
--@IF(5)   AND UPPER(sp.kodsp_i) LIKE UPPER(:kod)
--@IF(6)   AND NVL(sp.vyuc_jazyk, '-') LIKE :jazyk
--@IF(7)   AND NVL(sp.profil, '-') LIKE :profil
--@IF(8)   AND sp.stpridno = :stprIdno
--@IF(9)   AND sp.fakulta_sp LIKE :fakulta
 ORDER BY sp.fakulta_sp, sp.typ, sp.kodsp_i
