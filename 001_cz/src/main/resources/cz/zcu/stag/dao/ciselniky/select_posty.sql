-- Post offices of a part of a municipality (1st parameter: ccobidno)
SELECT p.postidno, p.psc, p.nazev_posty
  FROM cis_post p
 WHERE p.ccobidno = ?
 ORDER BY p.psc
