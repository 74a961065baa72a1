-- The logged-in user of the editor (the user of the database session) with the role
SELECT r.id_name, r.id_fakulta, r.id_katedra, r.id_role, r.ucitidno
  FROM rozvrhari r
 WHERE UPPER(r.id_name) = UPPER(USER)
