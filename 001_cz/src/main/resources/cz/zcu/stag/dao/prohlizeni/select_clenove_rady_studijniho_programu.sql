-- Members of the board :p_obraidno with their function (named in the language :p_lang, code list
-- FUNKCE_V_RADE); condition 0: only current members
SELECT c.ucitidno, u.jmeno, u.prijmeni, u.titul_pred, u.titul_za, u.prac_zkr, c.funkce,
       (SELECT DECODE(LOWER(:p_lang), 'en', NVL(ci.hodnota_en, ci.hodnota), ci.hodnota) FROM ciselnik ci WHERE ci.domena = 'FUNKCE_V_RADE' AND ci.klic = c.funkce) AS funkce_nazev,
       c.platny_od, c.platny_do
  FROM clenove_rad c
  JOIN ucitele u ON u.ucitidno = c.ucitidno
 WHERE c.obraidno = :p_obraidno
--@IF(0)   AND NVL(c.platny_od, TRUNC(SYSDATE)) <= TRUNC(SYSDATE) AND NVL(c.platny_do, TRUNC(SYSDATE)) >= TRUNC(SYSDATE)
 ORDER BY c.funkce, u.prijmeni, u.jmeno
