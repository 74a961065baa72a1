-- Rooms by locality (:lokalita), building (:budova), number (:cisloMistnosti), capacity range
-- (:kapacitaOd, :kapacitaDo), shared pool (:spolFond), department (:pracZkr), type (:typ); patterns
-- with % allowed, empty = all; block 0: only rooms in operation now
SELECT m.zkr_budovy, m.cislo_mist, m.kapacita, m.poznamka, m.prac_zkr, m.spol_fond, m.typ,
       m.v_provozu_od, m.v_provozu_do, m.inventar
  FROM mistnosti m
  JOIN budovy b ON b.zkr_budovy = m.zkr_budovy
 WHERE b.lokalita LIKE NVL(:lokalita, '%')
   AND UPPER(m.zkr_budovy) LIKE NVL(UPPER(:budova), '%')
   AND UPPER(m.cislo_mist) LIKE NVL(UPPER(:cisloMistnosti), '%')
   AND NVL(m.kapacita, 0) >= NVL(:kapacitaOd, 0)
   AND NVL(m.kapacita, 0) <= NVL(:kapacitaDo, 999999)
   AND m.spol_fond LIKE NVL(:spolFond, '%')
   AND NVL(m.prac_zkr, '-') LIKE NVL(UPPER(:pracZkr), '%')
   AND NVL(m.typ, '-') LIKE NVL(:typ, '%')
/*@IF(0)
   AND (m.v_provozu_od IS NULL OR m.v_provozu_od <= SYSDATE)
   AND (m.v_provozu_do IS NULL OR m.v_provozu_do >= TRUNC(SYSDATE))
*/
 ORDER BY m.zkr_budovy, m.cislo_mist
