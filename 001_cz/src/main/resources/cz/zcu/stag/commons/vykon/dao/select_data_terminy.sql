select d.os_cislo, d.termidno, d.grupidno, d.stplidno, d.zkr_prac, d.zkr_predm, d.rok_var, d.sem, d.rok_plat, d.typ_term
  from vykon_data_terminy d
 order by d.termidno, d.os_cislo
