select g.system_hodnoceni as an_system_hodnoceni,
       g.znamka,
       cast(coalesce(100.0 * g.pocet / nullif(g.celkem, 0), 0) as number(5, 1)) as procento,
       g.je_to_uspesne_hodnoceni,
       g.do_100_zapocitat_i_neuspesne,
       g.cz_popis_systemu_hodnoceni,
       g.an_popis_systemu_hodnoceni,
       g.an_nadpis
  from (
        -- passed grades: share among the passed results of the stay's courses abroad
        select cast(? as varchar2(20)) as os_cislo, s.*,
               (select count(*) from ects_vyjezdy_predmety k
                 where k.ects_znamka = s.znamka
                   and k.kod in (select p.kod from ects_vyjezdy_predmety p join ects_vyjezdy y on y.stvyidno = p.stvyidno
                                  where y.os_cislo = ? and y.stvyidno = ?)) as pocet,
               (select count(*) from ects_vyjezdy_predmety k join ects_stupnice u on u.znamka = k.ects_znamka and u.fakulta = s.fakulta
                 where u.je_to_uspesne_hodnoceni = 'A'
                   and k.kod in (select p.kod from ects_vyjezdy_predmety p join ects_vyjezdy y on y.stvyidno = p.stvyidno
                                  where y.os_cislo = ? and y.stvyidno = ?)) as celkem
          from ects_stupnice s
         where s.je_to_uspesne_hodnoceni = 'A'
        union all
        -- failing grades: share among all graded results of those courses
        select cast(? as varchar2(20)) as os_cislo, s.*,
               (select count(*) from ects_vyjezdy_predmety k
                 where k.ects_znamka = s.znamka
                   and k.kod in (select p.kod from ects_vyjezdy_predmety p join ects_vyjezdy y on y.stvyidno = p.stvyidno
                                  where y.os_cislo = ? and y.stvyidno = ?)) as pocet,
               (select count(*) from ects_vyjezdy_predmety k
                 where k.ects_znamka is not null
                   and k.kod in (select p.kod from ects_vyjezdy_predmety p join ects_vyjezdy y on y.stvyidno = p.stvyidno
                                  where y.os_cislo = ? and y.stvyidno = ?)) as celkem
          from ects_stupnice s
         where s.je_to_uspesne_hodnoceni <> 'A'
       ) g
 where g.fakulta = (select st.fakulta from ects_studenti st where st.os_cislo = g.os_cislo)
 order by g.system_hodnoceni, g.poradi
