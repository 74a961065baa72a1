-- Students found by the search form (StudentSearchPage): conditional parts in the order of
-- StudentDAOImpl.selectSearchStudenti (whole student number, surname, first name, student number,
-- faculty, type, form and status of the programme); the texts are compared upper case without accents
SELECT s.os_cislo, s.jmeno, s.prijmeni, s.stav, s.fakulta, s.rocnik, p.fakulta_sp, p.kodsp_i, p.cz_nazev AS program,
       p.typ, p.forma
  FROM studenti s
  LEFT JOIN studijni_programy p ON p.stpridno = s.stpridno
 WHERE 1 = 1
--@IF(0)   AND s.os_cislo = :osCisloCele
--@IF(1)   AND fn_cs_to_upper_asc(s.prijmeni) LIKE :fnCsToUpper_prijmeni || '%'
--@IF(2)   AND fn_cs_to_upper_asc(s.jmeno) LIKE :fnCsToUpper_jmeno || '%'
--@IF(3)   AND fn_cs_to_upper_asc(s.os_cislo) LIKE :fnCsToUpper_osCislo || '%'
--@IF(4)   AND NVL(p.fakulta_sp, s.fakulta) LIKE :fakulta
--@IF(5)   AND p.typ LIKE :typ
--@IF(6)   AND p.forma LIKE :forma
--@IF(7)   AND s.stav LIKE :stav
 ORDER BY s.prijmeni, s.jmeno, s.os_cislo
