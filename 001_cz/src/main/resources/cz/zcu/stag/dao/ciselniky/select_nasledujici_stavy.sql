-- The states a record may pass to from the state given; the state itself comes first. Without
-- condition 0 the state is bound by position (twice); with condition 0 it is :zastIdno and only the
-- transitions allowed to the role :aktualniRoleID (or to any role) count
SELECT s.zastidno, s.nazev, s.nazev_en, s.popis
  FROM stavy s
 WHERE s.zastidno =
--@IF(0) :zastIdno @ELSE ?
    OR s.zastidno IN (SELECT p.zastidno_do FROM prechody_stavu p
                       WHERE p.zastidno_z =
--@IF(0) :zastIdno AND (p.id_role IS NULL OR p.id_role = :aktualniRoleID) @ELSE ?
                     )
 ORDER BY s.zastidno
