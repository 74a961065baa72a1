select a.os_cislo, a.jmeno, a.prijmeni, a.titul_pred, a.titul_za, a.stat, a.ulice_cislo, a.psc_bydl, a.okres,
       a.datum_naroz, a.cislo_diplomu, a.vyznamenani, a.vedouci_prace, a.fakulta_sp, a.typ, a.dat_promoce,
       a.forma, a.rok, a.dat_nastupu, a.program, a.obor, a.titul
  from abn_absolventi a
 where upper(substr(a.jmeno, 1, 1)) = upper(:jmeno)
   and upper(substr(a.prijmeni, 1, 1)) = upper(:prijmeni)
   and a.rod_cislo = :rodneCislo
   and a.rok_absolvence < 2002
