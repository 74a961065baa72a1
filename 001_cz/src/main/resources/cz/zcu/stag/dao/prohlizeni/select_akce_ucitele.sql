-- Teachers of a timetable event (1st parameter: its main teacher; 2nd parameter: the event again,
-- its further teachers) with their share in the teaching
SELECT u.ucitidno, u.jmeno, u.prijmeni, u.titul_pred, u.titul_za, u.prac_zkr, ra.podil_na_vyuce, 'A' AS hlavni, NULL AS poznamka
  FROM rozvrhove_akce ra
  JOIN ucitele u ON u.ucitidno = ra.ucitidno
 WHERE ra.roakidno = ?
UNION ALL
SELECT u.ucitidno, u.jmeno, u.prijmeni, u.titul_pred, u.titul_za, u.prac_zkr, ua.podil_na_vyuce, 'N' AS hlavni, ua.poznamka
  FROM ucitele_akci ua
  JOIN ucitele u ON u.ucitidno = ua.ucitidno
 WHERE ua.roakidno = ?
 ORDER BY 8 DESC, 3, 2
