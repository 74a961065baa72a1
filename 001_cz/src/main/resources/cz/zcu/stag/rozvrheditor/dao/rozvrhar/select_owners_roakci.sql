-- Users owning timetable events or study groups of the year (1st and 2nd parameter: rok_platnosti)
SELECT r.id_name, r.id_fakulta, r.id_katedra, r.id_role, r.ucitidno
  FROM rozvrhari r
 WHERE UPPER(r.id_name) IN (SELECT UPPER(ra.owner) FROM rozvrhove_akce ra WHERE ra.rok_platnosti = ? AND ra.owner IS NOT NULL
                            UNION
                            SELECT UPPER(k.owner) FROM krouzky k WHERE k.rok_platnosti = ? AND k.owner IS NOT NULL)
 ORDER BY r.id_name
