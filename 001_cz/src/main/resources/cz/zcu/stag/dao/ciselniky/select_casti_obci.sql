-- Parts of a municipality (1st parameter: obecidno)
SELECT co.ccobidno, co.nazev
  FROM cis_casti_obci co
 WHERE co.obecidno = ?
 ORDER BY co.nazev
