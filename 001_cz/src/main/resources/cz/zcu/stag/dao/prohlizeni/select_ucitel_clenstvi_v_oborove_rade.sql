-- Boards of study programmes the teacher :p_ucitidno is a member of, with the programme and the
-- function (names in the language :p_lang)
SELECT r.obraidno, DECODE(LOWER(:p_lang), 'en', NVL(r.nazev_en, r.nazev), r.nazev) AS rada_nazev,
       sp.stpridno, sp.kodsp_i AS program_kod, sp.cz_nazev AS program_nazev, c.funkce,
       (SELECT DECODE(LOWER(:p_lang), 'en', NVL(ci.hodnota_en, ci.hodnota), ci.hodnota) FROM ciselnik ci WHERE ci.domena = 'FUNKCE_V_RADE' AND ci.klic = c.funkce) AS funkce_nazev,
       c.platny_od, c.platny_do
  FROM clenove_rad c
  JOIN rady_programu r ON r.obraidno = c.obraidno
  LEFT JOIN studijni_programy sp ON sp.stpridno = r.stpridno
 WHERE c.ucitidno = :p_ucitidno
 ORDER BY sp.kodsp_i, r.nazev
