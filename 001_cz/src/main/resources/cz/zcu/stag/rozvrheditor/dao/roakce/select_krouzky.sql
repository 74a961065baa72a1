-- Study groups of an event (1st parameter: roakidno, 2nd: rok_platnosti)
SELECT ka.kod
  FROM krouzky_akci ka
 WHERE ka.roakidno = ?
   AND ka.rok_platnosti = ?
 ORDER BY ka.kod
