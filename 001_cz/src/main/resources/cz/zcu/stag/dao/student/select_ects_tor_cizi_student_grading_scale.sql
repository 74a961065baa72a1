select g.system_hodnoceni as an_system_hodnoceni,
       g.znamka,
       cast(coalesce(case when g.je_to_uspesne_hodnoceni = 'A' then
              100.0 * (select count(*) from ects_vysledky v
                        where v.ects_znamka = g.znamka
                          and v.zkr_predm in (select zkr_predm from ects_vysledky where os_cislo = ?))
                    / nullif((select count(*) from ects_vysledky v join ects_stupnice u on u.znamka = v.ects_znamka and u.fakulta = g.fakulta
                               where u.je_to_uspesne_hodnoceni = 'A'
                                 and v.zkr_predm in (select zkr_predm from ects_vysledky where os_cislo = ?)), 0)
            else
              100.0 * (select count(*) from ects_vysledky v
                        where v.ects_znamka = g.znamka
                          and v.zkr_predm in (select zkr_predm from ects_vysledky where os_cislo = ?))
                    / nullif((select count(*) from ects_vysledky v
                               where v.ects_znamka is not null
                                 and v.zkr_predm in (select zkr_predm from ects_vysledky where os_cislo = ?)), 0)
            end, 0) as number(5, 1)) as procento,
       g.je_to_uspesne_hodnoceni,
       g.do_100_zapocitat_i_neuspesne,
       g.cz_popis_systemu_hodnoceni,
       g.an_popis_systemu_hodnoceni,
       g.an_nadpis
  from ects_stupnice g
 where g.fakulta = (select fakulta from ects_studenti where os_cislo = ?)
   and exists (select 1 from ects_vysledky where os_cislo = ?)
 order by g.system_hodnoceni, g.poradi
