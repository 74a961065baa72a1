-- deletes a plan (parameter: stplidno); its segment order and segment groups go with it
DELETE FROM studijni_plany WHERE stplidno = ?
