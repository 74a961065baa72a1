-- The image of the stamp of the teacher :p_ucitidno
SELECT vup.ucitidno, vup.obrazek_razitko
  FROM vucitele_podpisy vup
 WHERE vup.ucitidno = :p_ucitidno
