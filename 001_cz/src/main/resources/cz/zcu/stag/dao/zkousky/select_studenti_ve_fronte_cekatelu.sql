-- The waiting queue (fronta čekatelů) of the exam term :p_termidno in the order of sign-up
SELECT fc.termidno, fc.os_cislo, fc.poradi, fc.znamka_semestr, fc.datum_zapisu,
       TO_CHAR(fc.datum_zapisu, 'DD.MM.YYYY HH24:MI') AS datum_zapisu_text,
       s.jmeno, s.prijmeni, s.fakulta, s.rocnik
  FROM fronty_cekatelu fc
  JOIN studenti s ON s.os_cislo = fc.os_cislo
 WHERE fc.termidno = :p_termidno
 ORDER BY fc.poradi
