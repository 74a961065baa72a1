select s.typ_studia || ', ' || s.rocnik || '. year' as grade
  from ects_studenti s
 where s.os_cislo = :p_os_cislo
