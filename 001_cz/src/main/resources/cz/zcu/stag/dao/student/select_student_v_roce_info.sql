-- The student :par_os_cislo in the academic year :par_rok_platnosti: year of study, how many years he
-- has studied, whether and when he is enrolled (ZAPSAN A) for that year
SELECT sr.os_cislo, sr.rok_platnosti, sr.rocnik, sr.pocet_let_studia, sr.zapsan, sr.datum_zapisu,
       TO_CHAR(sr.datum_zapisu, 'DD.MM.YYYY HH24:MI') AS datum_zapisu_text
  FROM studenti_v_roce sr
 WHERE sr.os_cislo = :par_os_cislo
   AND sr.rok_platnosti = :par_rok_platnosti
