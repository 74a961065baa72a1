-- Students found by the filters (each condition turns one on): 0 personal number like :xos_cislo,
-- 1 studying by a plan of the academic year :xrok_platnosti or earlier, 2 faculty :p_fak_sp,
-- 3 programme :p_stud_program (stpridno or code), 4 form :p_forma, 5 kind :p_typ, 6 state :xstav,
-- 7 surname :prijmeni, 8 name :jmeno (both upper case without diacritics), 9 year of study
-- :rocnik_od .. :rocnik_do, 10 combination :p_kombinace, 11 place of teaching :p_misto, 12 study
-- group :p_studijni_krouzek, 13 study subgroup :p_studijni_skupina, 14 field :p_obor (oboridno or
-- number); rows :od + 1 .. :do (NULL: no bound)
SELECT os_cislo, jmeno, prijmeni, stav, fakulta, rocnik, stpridno, program_kod, oboridno, cisoboru, obor_nazev, forma, typ
  FROM (SELECT t.*, ROWNUM AS rn
          FROM (SELECT s.os_cislo, s.jmeno, s.prijmeni, s.stav, NVL(s.fakulta, sp.fakulta_sp) AS fakulta, s.rocnik,
                       sp.stpridno, sp.kodsp_i AS program_kod, o.oboridno, o.cisoboru, o.cz_nazev AS obor_nazev, sp.forma, sp.typ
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
                 ORDER BY s.prijmeni, s.jmeno, s.os_cislo) t
         WHERE ROWNUM <= NVL(:do, 999999999))
 WHERE rn > NVL(:od, 0)
