-- Changes of a timetable event (1st parameter: roakidno), the latest first
SELECT h.roakidno, h.datum_zmeny, h.kdo, h.popis
  FROM rozvrhove_akce_historie h
 WHERE TO_CHAR(h.roakidno) = ?
 ORDER BY h.datum_zmeny DESC
