-- Students enrolled in a subject (:p_prac_zkr, :p_zkr_predm) in the academic year :p_rok_varianty
-- and semester :p_semestr (NULL or % both), of the place of teaching :p_misto, in the state
-- :p_stavStudenta and the form :p_formaStudia (NULL or % any), with status, credit and grade (the
-- state's name in the language :p_lang); condition 0: only the enrolments with the status in
-- :p_kotyidno_platne (a list, e.g. 'A,B'), 1: without those in :p_kotyidno_neplatne
SELECT s.os_cislo, s.jmeno, s.prijmeni, s.fakulta, s.rocnik, s.stav,
       DECODE(s.stav, 'S', DECODE(LOWER(:p_lang), 'en', 'studying', 'studuje'),
                      'P', DECODE(LOWER(:p_lang), 'en', 'interrupted', 'přerušeno'),
                      DECODE(LOWER(:p_lang), 'en', 'finished', 'ukončeno')) AS stav_nazev,
       zp.semestr, zp.statut, zp.zapocet, zp.hodnoceni, zp.konecne, zp.datum_hodnoceni
  FROM zapsane_predmety zp
  JOIN studenti s ON s.os_cislo = zp.os_cislo
  LEFT JOIN studijni_programy sp ON sp.stpridno = s.stpridno
 WHERE zp.prac_zkr = :p_prac_zkr
   AND zp.zkr_predm = :p_zkr_predm
   AND zp.rok_platnosti = :p_rok_varianty
   AND zp.semestr LIKE NVL(:p_semestr, '%')
   AND NVL(s.misto_vyuky, '-') LIKE NVL(:p_misto, '%')
   AND s.stav LIKE NVL(:p_stavStudenta, '%')
   AND NVL(sp.forma, '-') LIKE NVL(:p_formaStudia, '%')
--@IF(0)   AND INSTR(',' || :p_kotyidno_platne || ',', ',' || zp.statut || ',') > 0
--@IF(1)   AND INSTR(',' || :p_kotyidno_neplatne || ',', ',' || zp.statut || ',') = 0
 ORDER BY s.prijmeni, s.jmeno, s.os_cislo
