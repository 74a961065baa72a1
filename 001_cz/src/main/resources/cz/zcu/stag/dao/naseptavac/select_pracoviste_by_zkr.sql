-- Workplaces for the suggestion box: abbreviation beginning with :xprac_zkr, parent workplace
-- beginning with :xnad_prac_zkr (both upper case without diacritics, ending with %), or the
-- workplace number :xcislo_prac; at most :do rows; condition 0: only valid workplaces. The names
-- are kept in Czech only (:lang is not used by this schema).
SELECT zkr, cislo_prac, nazev
  FROM (SELECT w.zkr, w.zkr AS cislo_prac, w.nazev
          FROM cis_pracovist w
         WHERE (FN_CS_TO_UPPER_ASC(w.zkr) LIKE :xprac_zkr OR w.zkr = :xcislo_prac)
           AND FN_CS_TO_UPPER_ASC(NVL(w.nad_prac_zkr, '-')) LIKE :xnad_prac_zkr
--@IF(0)           AND w.platnost = 'A'
         ORDER BY w.zkr)
 WHERE ROWNUM <= :do
