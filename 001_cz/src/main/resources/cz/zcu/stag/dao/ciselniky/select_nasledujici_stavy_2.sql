-- The states records may pass to from any of the states :zastIdnos, allowed to the role
-- :aktualniRoleID (transitions for any role included)
SELECT DISTINCT s.zastidno, s.nazev, s.nazev_en, s.popis
  FROM prechody_stavu p
  JOIN stavy s ON s.zastidno = p.zastidno_do
 WHERE p.zastidno_z IN (:zastIdnos)
   AND (p.id_role IS NULL OR p.id_role = :aktualniRoleID)
 ORDER BY s.zastidno
