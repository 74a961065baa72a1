-- Number of the students found by the filters of select_studenti_studenti
SELECT COUNT(*)
  FROM studenti s
  LEFT JOIN studijni_programy sp ON sp.stpridno = s.stpridno
  LEFT JOIN obory o ON o.oboridno = s.oboridno
 WHERE 1 = 1
--@IF(0)   AND s.os_cislo LIKE UPPER(:xos_cislo)
--@IF(1)   AND EXISTS (SELECT 1 FROM studijni_plany pl WHERE pl.stplidno = s.stplidno AND pl.rok_platnosti <= :xrok_platnosti)
--@IF(2)   AND NVL(s.fakulta, sp.fakulta_sp) LIKE :p_fak_sp
--@IF(3)   AND (TO_CHAR(sp.stpridno) = :p_stud_program OR UPPER(sp.kodsp_i) LIKE UPPER(:p_stud_program))
--@IF(4)   AND sp.forma LIKE :p_forma
--@IF(5)   AND sp.typ LIKE :p_typ
--@IF(6)   AND s.stav LIKE :xstav
--@IF(7)   AND FN_CS_TO_UPPER_ASC(s.prijmeni) LIKE :prijmeni
--@IF(8)   AND FN_CS_TO_UPPER_ASC(NVL(s.jmeno, '-')) LIKE :jmeno
--@IF(9)   AND NVL(s.rocnik, 0) BETWEEN NVL(CAST(:rocnik_od AS NUMBER), 0) AND NVL(CAST(:rocnik_do AS NUMBER), 99)
--@IF(10)   AND NVL(s.obor_komb, '-') LIKE :p_kombinace
--@IF(11)   AND NVL(s.misto_vyuky, '-') LIKE :p_misto
--@IF(12)   AND EXISTS (SELECT 1 FROM studenti_krouzku sk JOIN krouzky k ON k.kod = sk.kod AND k.rok_platnosti = sk.rok_platnosti WHERE sk.os_cislo = s.os_cislo AND k.krouzek LIKE :p_studijni_krouzek)
--@IF(13)   AND EXISTS (SELECT 1 FROM studenti_krouzku sk JOIN krouzky k ON k.kod = sk.kod AND k.rok_platnosti = sk.rok_platnosti WHERE sk.os_cislo = s.os_cislo AND k.skupina LIKE :p_studijni_skupina)
--@IF(14)   AND (TO_CHAR(o.oboridno) = :p_obor OR UPPER(o.cisoboru) LIKE UPPER(:p_obor))
