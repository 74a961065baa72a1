-- One student (2nd parameter: os_cislo); the 1st parameter (rok_platnosti) is not needed here
SELECT s.os_cislo, s.jmeno, s.prijmeni, s.stav, s.stpridno, s.obor_komb, s.email, s.fakulta, s.rocnik, s.misto_vyuky
  FROM studenti s
 WHERE (? IS NOT NULL OR 1 = 1)
   AND s.os_cislo = UPPER(?)
