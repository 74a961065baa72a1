-- The TeX source of the title page of the newest thesis of student :osCislo
SELECT REPLACE(REPLACE(REPLACE(REPLACE(z.zdroj,
         '@JMENO@', s.jmeno || ' ' || s.prijmeni),
         '@NAZEV_PRACE@', k.nazev),
         '@TYP_PRACE@', DECODE(k.typ_prace, 'B', 'Bakalářská práce', 'D', 'Diplomová práce', 'Kvalifikační práce')),
         '@ROK@', NVL(k.rok_obhajoby, k.rok_zadani))
  FROM tex_zdroje z, studenti s, kvalifikacni_prace k
 WHERE z.nazev = 'VSKP_TITULNI_STRANA'
   AND s.os_cislo = :osCislo
   AND k.adipidno = (SELECT MAX(adipidno) FROM kvalifikacni_prace WHERE os_cislo = :osCislo)
