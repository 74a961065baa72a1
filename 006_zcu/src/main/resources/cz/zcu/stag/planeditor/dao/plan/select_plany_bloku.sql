-- plans whose segments hold a block (parameter: blokidno)
SELECT DISTINCT p.stplidno AS stplidno,
       o.oboridno AS oboridno,
       p.nazev_planu AS nazev_planu,
       p.nazev_planu_en AS nazev_planu_en,
       p.verze AS verze,
       p.etapa AS etapa,
       p.limit_crd AS limit_crd,
       p.pocet_semestru AS pocet_semestru,
       p.vyuc_jazyk AS vyuc_jazyk,
       p.brozura AS brozura,
       p.poradi_planu AS poradi_planu,
       p.kreditne AS kreditne,
       p.ects_zobrazit AS ects_zobrazit,
       p.specializace AS specializace,
       p.pream_nazev AS pream_nazev,
       p.poznamka AS poznamka,
       o.cisoboru AS cisoboru,
       o.cisspec AS cisspec,
       pr.kod AS program_kod,
       pr.typ AS typ,
       pr.stand_delka AS stand_delka,
       pr.forma AS forma,
       pr.fakulta AS fakulta,
       o.katedra AS katedra,
       p.deadline AS deadline
  FROM bloky b
  JOIN segmenty_planu sp ON sp.sespidno = b.sespidno
  JOIN studijni_plany p ON p.stplidno = sp.stplidno
  JOIN obory o ON o.oboridno = p.oboridno
  JOIN studijni_programy pr ON pr.stpridno = o.stpridno
 WHERE b.blokidno = ?
 ORDER BY p.stplidno
