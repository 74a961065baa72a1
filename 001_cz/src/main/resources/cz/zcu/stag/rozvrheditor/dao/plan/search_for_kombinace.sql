-- Combinations of fields of the year (:rokPlatnosti) by faculty (:fakulta), type (:typ), form (:forma),
-- name (:nazev) and abbreviation (:zkratka)
SELECT k.kombidno, k.zkratka, k.platnost, k.nazev, k.fakulta_sp, k.kodsp_i, k.typ, k.forma
  FROM kombinace k
 WHERE k.rok_platnosti = :rokPlatnosti
   AND k.fakulta_sp LIKE NVL(UPPER(:fakulta), '%')
   AND k.typ LIKE NVL(:typ, '%')
   AND k.forma LIKE NVL(:forma, '%')
   AND UPPER(k.nazev) LIKE '%' || NVL(UPPER(:nazev), '%') || '%'
   AND UPPER(k.zkratka) LIKE NVL(UPPER(:zkratka), '%')
 ORDER BY k.zkratka
