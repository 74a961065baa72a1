-- Activities planned for the timetable event :PAR_ROAKIDNO, the names in the language :plang
SELECT a.aktidno, DECODE(LOWER(:plang), 'en', NVL(a.nazev_en, a.nazev), a.nazev) AS nazev, a.datum_od, a.datum_do, a.poznamka
  FROM aktivity a
 WHERE TO_CHAR(a.roakidno) = :PAR_ROAKIDNO
 ORDER BY a.datum_od, a.aktidno
