-- Timetable events that share students with the event given (1st parameter), with the number of
-- the shared students
SELECT ra.roakidno, ra.prac_zkr, ra.zkr_predm, ra.typakce, ra.den, ra.hod_vyuc_od, ra.hod_vyuc_do, ra.tyden,
       ra.zkr_budovy, ra.cislo_mist, COUNT(*) AS pocet_spolecnych
  FROM studenti_akci sa
  JOIN studenti_akci sb ON sb.os_cislo = sa.os_cislo AND sb.roakidno <> sa.roakidno
  JOIN rozvrhove_akce ra ON ra.roakidno = sb.roakidno
 WHERE sa.roakidno = ?
 GROUP BY ra.roakidno, ra.prac_zkr, ra.zkr_predm, ra.typakce, ra.den, ra.hod_vyuc_od, ra.hod_vyuc_do, ra.tyden, ra.zkr_budovy, ra.cislo_mist
 ORDER BY pocet_spolecnych DESC, ra.roakidno
