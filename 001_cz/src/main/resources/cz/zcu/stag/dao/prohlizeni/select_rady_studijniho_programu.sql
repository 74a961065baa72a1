-- Boards (oborové rady) of the study programme :p_stpridno, the names in the language :p_lang
SELECT r.obraidno, r.stpridno, DECODE(LOWER(:p_lang), 'en', NVL(r.nazev_en, r.nazev), r.nazev) AS nazev,
       (SELECT COUNT(*) FROM clenove_rad c WHERE c.obraidno = r.obraidno) AS pocet_clenu
  FROM rady_programu r
 WHERE r.stpridno = :p_stpridno
 ORDER BY r.nazev
