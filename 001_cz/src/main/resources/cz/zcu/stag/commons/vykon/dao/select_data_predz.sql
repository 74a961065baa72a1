select d.os_cislo, d.prac_zkr, d.zkr_predm, d.rok, d.semestr, d.statut, d.stplidno, d.roakidno_pr, d.roakidno_cv
  from vykon_data_predz d
 order by d.os_cislo, d.prac_zkr, d.zkr_predm
