-- Rooms: building, room number, workplace (like, NULL any), capacity from / to, type, shared pool
-- flag (like, NULL any); condition 0: only rooms in operation today, 1: only rooms for teaching
-- (type with helper value V in the code list TYP_MISTNOSTI), 2: only the other rooms; rows from the
-- last parameter + 1 up to the last but one (NULL: no bound)
SELECT zkr_budovy, cislo_mist, kapacita, prac_zkr, spol_fond, typ, lokalita, poznamka
  FROM (SELECT t.*, ROWNUM AS rn
          FROM (SELECT m.zkr_budovy, m.cislo_mist, m.kapacita, m.prac_zkr, m.spol_fond, m.typ, b.lokalita, m.poznamka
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
                 ORDER BY m.zkr_budovy, m.cislo_mist) t
         WHERE ROWNUM <= NVL(?, 999999999))
 WHERE rn > NVL(?, 0)
