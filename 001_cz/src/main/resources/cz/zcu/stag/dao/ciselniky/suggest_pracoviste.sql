-- Valid workplaces for the suggestion box; the names are held in Czech only, whatever the language
-- of the 1st parameter; condition 0: only the faculty of the 2nd parameter and its departments; the
-- abbreviation beginning with, or the name containing, the last but one / last parameter (compared
-- without diacritics)
SELECT w.zkr, DECODE(LOWER(l.jazyk), 'en', w.nazev, w.nazev) AS nazev, w.typ_prac, w.nad_prac_zkr
  FROM cis_pracovist w
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS jazyk FROM dual) l
 WHERE w.platnost = 'A'
--@IF(0)   AND DECODE(w.typ_prac, 'F', w.zkr, w.nad_prac_zkr) = UPPER(?)
   AND (UPPER(w.zkr) LIKE UPPER(?) || '%' OR FN_CS_TO_UPPER_ASC(w.nazev) LIKE '%' || FN_CS_TO_UPPER_ASC(?) || '%')
 ORDER BY w.typ_prac, w.zkr
