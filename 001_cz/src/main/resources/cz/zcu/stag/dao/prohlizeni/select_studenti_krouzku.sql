-- Students of a study group (1st parameter: code) in an academic year (2nd)
SELECT s.os_cislo, s.jmeno, s.prijmeni, s.stav, s.rocnik, s.fakulta
  FROM studenti_krouzku sk
  JOIN studenti s ON s.os_cislo = sk.os_cislo
 WHERE sk.kod = ?
   AND sk.rok_platnosti = ?
 ORDER BY s.prijmeni, s.jmeno, s.os_cislo
