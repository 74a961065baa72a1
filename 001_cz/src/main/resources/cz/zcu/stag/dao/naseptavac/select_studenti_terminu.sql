-- Students signed up for the exam term :PAR_TERMIDNO for the suggestion box: personal number or
-- surname beginning with :PAR_STUDENT (upper case without diacritics; NULL any), with the semester
-- of the term (:lang is not used by this schema)
SELECT s.os_cislo, s.jmeno, s.prijmeni, te.semestr
  FROM studenti_terminu st
  JOIN studenti s ON s.os_cislo = st.os_cislo
  JOIN terminy te ON te.termidno = st.termidno
 WHERE TO_CHAR(st.termidno) = :PAR_TERMIDNO
   AND (UPPER(s.os_cislo) LIKE UPPER(NVL(:PAR_STUDENT, '%')) || '%'
        OR FN_CS_TO_UPPER_ASC(s.prijmeni) LIKE FN_CS_TO_UPPER_ASC(NVL(:PAR_STUDENT, '%')) || '%')
 ORDER BY s.prijmeni, s.jmeno, s.os_cislo
