-- Qualification theses found by the filters; the conditions are expressions over the parameters:
-- a thesis :adipidno, the student's surname :xprijmeni and name :xjmeno (upper case without
-- diacritics), personal number :xos_cislo, faculty of the thesis :xfak and of the student's study
-- :xfakultaStudia, department :xkat, title (in Czech :p_nazev_cz, in English :p_nazev_an),
-- supervisor :xvedouci, opponent :xoponent, keywords :xkey_word / :xkey_word_cizi, the year assigned
-- :xrok / academic year :ak_rok_zadani, defended :xrok_obhajoby / :ak_rok_obhajoby, kind :typ_prace,
-- the student's state :stavStudenta, the thesis's state :stavPrace, programme :xkodsp_i, field
-- :xcisoboru, award :p_vskp_oceneni, concerns practice :p_tyka_se_praxe; only handed in
-- (:jenJizOdevzdane), only with data missing (:jenVSKPSNeuplnymiUdaji), only with the publication
-- postponed (:jenSOdlozenymZverejnenim); rows :pageOd + 1 .. :pageDo. The names in the language
-- :lang. The part between the count markers is what the count of the found theses runs on.
SELECT * FROM (
SELECT t.*, ROWNUM AS rn FROM (
SELECT kp.adipidno, kp.os_cislo, s.jmeno, s.prijmeni, kp.katedra, kp.fakulta, kp.typ_prace,
       (SELECT DECODE(LOWER(:lang), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYP_PRACE' AND c.klic = kp.typ_prace) AS typ_prace_nazev,
       DECODE(LOWER(:lang), 'en', NVL(kp.nazev_an, kp.nazev), kp.nazev) AS nazev, kp.nazev AS nazev_cz, kp.nazev_an,
       kp.stav, kp.rok_zadani, kp.rok_obhajoby, kp.datum_odevzdani, kp.datum_obhajoby
--SQL_PART_COUNT_START
  FROM kvalifikacni_prace kp
  JOIN studenti s ON s.os_cislo = kp.os_cislo
  LEFT JOIN studijni_programy sp ON sp.stpridno = s.stpridno
  LEFT JOIN obory o ON o.oboridno = s.oboridno
 WHERE 1 = 1
--@IF(adipidno != null)   AND kp.adipidno = :adipidno
--@IF(!#isEmptySearch(xprijmeni))   AND FN_CS_TO_UPPER_ASC(s.prijmeni) LIKE :xprijmeni
--@IF(!#isEmptySearch(xjmeno))   AND FN_CS_TO_UPPER_ASC(NVL(s.jmeno, '-')) LIKE :xjmeno
--@IF(!#isEmptySearch(xos_cislo))   AND s.os_cislo LIKE UPPER(:xos_cislo)
--@IF(!#isEmptySearch(xfak))   AND NVL(kp.fakulta, '-') LIKE :xfak
--@IF(!#isEmptySearch(xfakultaStudia))   AND NVL(s.fakulta, sp.fakulta_sp) LIKE :xfakultaStudia
--@IF(!#isEmptySearch(xkat))   AND FN_CS_TO_UPPER_ASC(kp.katedra) LIKE :xkat
--@IF(!#isEmptySearch(p_nazev_cz))   AND FN_CS_TO_UPPER_ASC(kp.nazev) LIKE '%' || :p_nazev_cz || '%'
--@IF(!#isEmptySearch(p_nazev_an))   AND FN_CS_TO_UPPER_ASC(NVL(kp.nazev_an, '-')) LIKE '%' || :p_nazev_an || '%'
--@IF(!#isEmptySearch(xvedouci))   AND EXISTS (SELECT 1 FROM kvalifikacni_prace_osoby ko JOIN ucitele u ON u.ucitidno = ko.ucitidno WHERE ko.adipidno = kp.adipidno AND ko.vztah = 'V' AND FN_CS_TO_UPPER_ASC(u.prijmeni) LIKE :xvedouci)
--@IF(!#isEmptySearch(xoponent))   AND EXISTS (SELECT 1 FROM kvalifikacni_prace_osoby ko JOIN ucitele u ON u.ucitidno = ko.ucitidno WHERE ko.adipidno = kp.adipidno AND ko.vztah = 'O' AND FN_CS_TO_UPPER_ASC(u.prijmeni) LIKE :xoponent)
--@IF(!#isEmptySearch(xkey_word))   AND FN_CS_TO_UPPER_ASC(NVL(kp.klicova_slova, '-')) LIKE '%' || :xkey_word || '%'
--@IF(!#isEmptySearch(xkey_word_cizi))   AND FN_CS_TO_UPPER_ASC(NVL(kp.klicova_slova_an, '-')) LIKE '%' || :xkey_word_cizi || '%'
--@IF(!#isEmptySearch(xrok))   AND kp.rok_zadani LIKE :xrok
--@IF(!#isEmptySearch(ak_rok_zadani))   AND kp.rok_zadani = :ak_rok_zadani
--@IF(!#isEmptySearch(xrok_obhajoby))   AND NVL(kp.rok_obhajoby, '-') LIKE :xrok_obhajoby
--@IF(!#isEmptySearch(ak_rok_obhajoby))   AND kp.rok_obhajoby = :ak_rok_obhajoby
--@IF(!#isEmptySearch(typ_prace))   AND kp.typ_prace LIKE :typ_prace
--@IF(!#isEmptySearch(stavStudenta))   AND s.stav LIKE :stavStudenta
--@IF(!#isEmptySearch(stavPrace))   AND kp.stav LIKE :stavPrace
--@IF(!#isEmptySearch(xkodsp_i))   AND NVL(sp.kodsp_i, '-') LIKE :xkodsp_i
--@IF(!#isEmptySearch(xcisoboru))   AND NVL(o.cisoboru, '-') LIKE :xcisoboru
--@IF(!#isEmptySearch(p_vskp_oceneni))   AND NVL(kp.oceneni, '-') LIKE :p_vskp_oceneni
--@IF(!#isEmptySearch(p_tyka_se_praxe))   AND kp.tyka_se_praxe LIKE :p_tyka_se_praxe
--@IF(jenJizOdevzdane)   AND kp.datum_odevzdani IS NOT NULL
--@IF(jenVSKPSNeuplnymiUdaji)   AND (kp.nazev_an IS NULL OR kp.klicova_slova IS NULL OR NOT EXISTS (SELECT 1 FROM kvalifikacni_prace_osoby ko WHERE ko.adipidno = kp.adipidno AND ko.vztah = 'V'))
--@IF(jenSOdlozenymZverejnenim)   AND kp.odlozene_zverejneni = 'A'
--SQL_PART_COUNT_END
 ORDER BY kp.rok_zadani DESC, s.prijmeni, s.jmeno, kp.adipidno) t
 WHERE ROWNUM <= NVL(:pageDo, 999999999))
 WHERE rn > NVL(:pageOd, 0)
