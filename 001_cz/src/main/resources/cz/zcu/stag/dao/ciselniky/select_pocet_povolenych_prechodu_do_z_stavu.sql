-- Number of the transitions allowed from the state :p_zastidno to another state
SELECT COUNT(*)
  FROM prechody_stavu p
 WHERE p.zastidno_z = :p_zastidno
