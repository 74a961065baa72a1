-- Timetables of teachers (:ucitele) in the semester: one row per teacher and event (main or further
-- teacher); a teacher without events gives no row
SELECT t.ucitidno AS ucitel_ucitidno, t.podil_na_vyuce AS ucitel_podil_na_vyuce, t.poznamka AS ucitel_poznamka, ra.*
  FROM (SELECT r1.roakidno, r1.ucitidno, r1.podil_na_vyuce, CAST(NULL AS VARCHAR2(400)) AS poznamka
          FROM rozvrhove_akce r1
         WHERE r1.ucitidno IN (:ucitele) AND r1.rok_platnosti = :rokPlatnosti AND r1.semestr = :semestr
        UNION ALL
        SELECT ua.roakidno, ua.ucitidno, ua.podil_na_vyuce, ua.poznamka
          FROM ucitele_akci ua
          JOIN rozvrhove_akce r2 ON r2.roakidno = ua.roakidno
         WHERE ua.ucitidno IN (:ucitele) AND r2.rok_platnosti = :rokPlatnosti AND r2.semestr = :semestr) t
  JOIN rozvrhove_akce_v ra ON ra.roakidno = t.roakidno
 ORDER BY t.ucitidno, ra.den_poradi, ra.hod_vyuc_od
