-- Timetable of a date (:datumDate) of study groups (:krouzky)
SELECT ra.*
  FROM rozvrhove_akce_v ra
 WHERE ra.rok_platnosti = :rokPlatnosti
   AND ra.semestr = :semestr
   AND EXISTS (SELECT 1 FROM kalendar k
                WHERE k.datum = TRUNC(CAST(:datumDate AS DATE))
                  AND (ra.den = k.rozvrh_den OR (ra.tyden = 'J' AND ra.tyden_od = ra.tyden_do AND ra.den = DECODE(ISO_DAY_OF_WEEK(k.datum), 1, 'Po', 2, 'Út', 3, 'St', 4, 'Čt', 5, 'Pá', 6, 'So', 'Ne')))
                  AND ((ra.tyden_od <= ra.tyden_do AND k.cislo_tydne BETWEEN ra.tyden_od AND ra.tyden_do)
                       OR (ra.tyden_od > ra.tyden_do AND (k.cislo_tydne >= ra.tyden_od OR k.cislo_tydne <= ra.tyden_do)))
                  AND (ra.tyden IN ('K', 'J') OR ra.tyden = k.typ_tydne))
   AND ra.roakidno IN (SELECT ka.roakidno FROM krouzky_akci ka WHERE ka.kod IN (:krouzky) AND ka.rok_platnosti = :rokPlatnosti)
