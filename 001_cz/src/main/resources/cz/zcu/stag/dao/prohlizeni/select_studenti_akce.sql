-- Students of the timetable event :p_roakidno, of the place of teaching :p_misto and the state
-- :p_stavStudenta (NULL or % any), with the status of the subject they enrolled in (the state's
-- name in the language :p_lang); condition 0: only those whose subject has the status in
-- :p_kotyidno_platne (a list, e.g. 'A,B'), 1: without those in :p_kotyidno_neplatne
SELECT s.os_cislo, s.jmeno, s.prijmeni, s.fakulta, s.rocnik, s.stav,
       DECODE(s.stav, 'S', DECODE(LOWER(:p_lang), 'en', 'studying', 'studuje'),
                      'P', DECODE(LOWER(:p_lang), 'en', 'interrupted', 'přerušeno'),
                      DECODE(LOWER(:p_lang), 'en', 'finished', 'ukončeno')) AS stav_nazev, s.misto_vyuky, zp.statut
  FROM studenti_akci sa
  JOIN studenti s ON s.os_cislo = sa.os_cislo
  JOIN rozvrhove_akce ra ON ra.roakidno = sa.roakidno
  LEFT JOIN zapsane_predmety zp ON zp.os_cislo = s.os_cislo AND zp.prac_zkr = ra.prac_zkr AND zp.zkr_predm = ra.zkr_predm
                               AND zp.rok_platnosti = ra.rok_platnosti AND zp.semestr = ra.semestr
 WHERE sa.roakidno = :p_roakidno
   AND NVL(s.misto_vyuky, '-') LIKE NVL(:p_misto, '%')
   AND s.stav LIKE NVL(:p_stavStudenta, '%')
--@IF(0)   AND INSTR(',' || :p_kotyidno_platne || ',', ',' || zp.statut || ',') > 0
--@IF(1)   AND INSTR(',' || :p_kotyidno_neplatne || ',', ',' || NVL(zp.statut, '-') || ',') = 0
 ORDER BY s.prijmeni, s.jmeno, s.os_cislo
