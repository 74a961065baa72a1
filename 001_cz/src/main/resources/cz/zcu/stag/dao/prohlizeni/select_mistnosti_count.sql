-- Number of rooms: building, room number, workplace (like, NULL any), capacity from / to, type,
-- shared pool flag (like, NULL any), locality (NULL any); conditions as in select_mistnosti
SELECT COUNT(*)
  FROM mistnosti m
  JOIN budovy b ON b.zkr_budovy = m.zkr_budovy
 WHERE 1 = 1
   AND UPPER(m.zkr_budovy) LIKE NVL(UPPER(?), '%')
   AND UPPER(m.cislo_mist) LIKE NVL(UPPER(?), '%')
   AND NVL(m.prac_zkr, '-') LIKE NVL(UPPER(?), '%')
   AND NVL(m.kapacita, 0) >= NVL(?, 0)
   AND NVL(m.kapacita, 0) <= NVL(?, 999999)
   AND NVL(m.typ, '-') LIKE NVL(?, '%')
   AND m.spol_fond LIKE NVL(?, '%')
--@IF(0)   AND (m.v_provozu_od IS NULL OR m.v_provozu_od <= TRUNC(SYSDATE)) AND (m.v_provozu_do IS NULL OR m.v_provozu_do >= TRUNC(SYSDATE))
--@IF(1)   AND EXISTS (SELECT 1 FROM ciselnik c WHERE c.domena = 'TYP_MISTNOSTI' AND c.klic = m.typ AND c.pom_hodnota = 'V')
--@IF(2)   AND NOT EXISTS (SELECT 1 FROM ciselnik c WHERE c.domena = 'TYP_MISTNOSTI' AND c.klic = m.typ AND c.pom_hodnota = 'V')
   AND b.lokalita = NVL(?, b.lokalita)
