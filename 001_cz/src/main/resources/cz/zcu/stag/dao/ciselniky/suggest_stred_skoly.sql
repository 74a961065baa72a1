-- Secondary schools for the suggestion box; condition 0: existing in the year of the school-leaving
-- exam (1st parameter); the name or the town containing the text given (last but one / last
-- parameter, compared without diacritics)
SELECT s.sskolidno, s.izo, s.nazev, s.mesto, s.ulice, s.psc
  FROM stredni_skoly s
 WHERE 1 = 1
--@IF(0)   AND CAST(? AS NUMBER) BETWEEN NVL(s.zrizena_rok, 0) AND NVL(s.zrusena_rok, 9999)
   AND (FN_CS_TO_UPPER_ASC(s.nazev) LIKE '%' || FN_CS_TO_UPPER_ASC(?) || '%'
        OR FN_CS_TO_UPPER_ASC(s.mesto) LIKE '%' || FN_CS_TO_UPPER_ASC(?) || '%')
 ORDER BY s.nazev, s.mesto
