-- The image of the signature of the teacher :p_ucitidno
SELECT vup.ucitidno, vup.obrazek_podpis
  FROM vucitele_podpisy vup
 WHERE vup.ucitidno = :p_ucitidno
