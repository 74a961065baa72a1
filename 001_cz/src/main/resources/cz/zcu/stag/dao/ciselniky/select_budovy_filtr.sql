-- Buildings with the abbreviation like the 1st parameter (NULL any) in the locality like the 2nd (NULL
-- any); ZKR and ADR (its name) for the suggestion; condition 0: only buildings with a room in operation
SELECT b.zkr_budovy, b.nazev, b.lokalita, b.zkr_budovy AS zkr, b.nazev AS adr
  FROM budovy b
 WHERE UPPER(b.zkr_budovy) LIKE UPPER(NVL(?, '%'))
   AND b.lokalita LIKE NVL(?, b.lokalita)
--@IF(0)   AND EXISTS (SELECT 1 FROM mistnosti m WHERE m.zkr_budovy = b.zkr_budovy AND (m.v_provozu_do IS NULL OR m.v_provozu_do >= TRUNC(SYSDATE)))
 ORDER BY b.zkr_budovy
