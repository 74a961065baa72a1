-- One editor user by user name
SELECT r.id_name, r.id_fakulta, r.id_katedra, r.id_role, r.ucitidno
  FROM rozvrhari r
 WHERE UPPER(r.id_name) = UPPER(?)
