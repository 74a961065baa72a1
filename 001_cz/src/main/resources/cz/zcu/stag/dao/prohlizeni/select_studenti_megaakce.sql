-- Students of the events of the group of events taught together :p_skraidno, of the place of
-- teaching :p_misto and the state :p_stavStudenta (NULL or % any); the state's name in the
-- language :p_lang
SELECT DISTINCT s.os_cislo, s.jmeno, s.prijmeni, s.fakulta, s.rocnik, s.stav,
       DECODE(s.stav, 'S', DECODE(LOWER(:p_lang), 'en', 'studying', 'studuje'),
                      'P', DECODE(LOWER(:p_lang), 'en', 'interrupted', 'přerušeno'),
                      DECODE(LOWER(:p_lang), 'en', 'finished', 'ukončeno')) AS stav_nazev, s.misto_vyuky
  FROM rozvrhove_akce ra
  JOIN studenti_akci sa ON sa.roakidno = ra.roakidno
  JOIN studenti s ON s.os_cislo = sa.os_cislo
 WHERE TO_CHAR(ra.skraidno) = :p_skraidno
   AND NVL(s.misto_vyuky, '-') LIKE NVL(:p_misto, '%')
   AND s.stav LIKE NVL(:p_stavStudenta, '%')
 ORDER BY s.prijmeni, s.jmeno, s.os_cislo
