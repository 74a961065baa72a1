-- Code list KONTAKTNI_URAD_CR_V_ZAHRANICI_PRO_ZISKANI_VIZA (offices of the Czech Republic abroad where a
-- visa can be applied for) for the search index
SELECT TO_CHAR(u.uradidno) AS "KEY", u.nazev AS valuecs, NVL(u.nazev_en, u.nazev) AS valueen, u.platnost, 999 AS poradi
  FROM kontaktni_urady_cr u
 ORDER BY u.nazev
