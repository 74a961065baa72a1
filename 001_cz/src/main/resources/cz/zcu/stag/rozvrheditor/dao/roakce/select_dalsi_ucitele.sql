-- Further teachers of an event (parameter: roakidno)
SELECT ua.ucitidno, ua.podil_na_vyuce, ua.poznamka
  FROM ucitele_akci ua
 WHERE ua.roakidno = ?
 ORDER BY ua.ucitidno
