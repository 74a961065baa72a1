-- The logged-in user of the editor (the database session's user) with the role
SELECT r.id_name, r.id_fakulta, r.id_katedra, r.id_role, r.ucitidno
  FROM rozvrhari r
 WHERE UPPER(r.id_name) = UPPER(USER)
