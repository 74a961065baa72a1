-- Editor users by user name (1st parameter) and faculty (2nd parameter), both LIKE patterns, empty = all
SELECT r.id_name, r.id_fakulta, r.id_katedra, r.id_role, r.ucitidno
  FROM rozvrhari r
 WHERE UPPER(r.id_name) LIKE NVL(UPPER(?), '%')
   AND NVL(UPPER(r.id_fakulta), '-') LIKE NVL(UPPER(?), '%')
 ORDER BY r.id_name
