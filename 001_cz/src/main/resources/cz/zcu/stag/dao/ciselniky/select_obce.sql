-- Municipalities of a district (1st parameter: okresidno)
SELECT ob.obecidno, ob.nazev
  FROM cis_obci ob
 WHERE ob.okresidno = ?
 ORDER BY ob.nazev
