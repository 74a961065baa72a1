-- Students of a timetable event (1st parameter) who at the same time have another event (the 1st
-- parameter again excludes the event itself): on the day of the week (3rd parameter: 1 Monday ..
-- 7 Sunday) in the teaching hour (4th)
SELECT s.os_cislo, s.jmeno, s.prijmeni, ra.roakidno, ra.prac_zkr, ra.zkr_predm, ra.typakce
  FROM studenti_akci sa
  JOIN studenti s ON s.os_cislo = sa.os_cislo
  JOIN studenti_akci sb ON sb.os_cislo = sa.os_cislo
  JOIN rozvrhove_akce ra ON ra.roakidno = sb.roakidno
 WHERE sa.roakidno = ?
   AND sb.roakidno <> ?
   AND ra.den = DECODE(?, 1, 'Po', 2, 'Út', 3, 'St', 4, 'Čt', 5, 'Pá', 6, 'So', 7, 'Ne')
   AND ? BETWEEN ra.hod_vyuc_od AND ra.hod_vyuc_do
 ORDER BY s.prijmeni, s.jmeno, ra.roakidno
