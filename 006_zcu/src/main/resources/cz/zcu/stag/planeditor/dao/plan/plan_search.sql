-- study plans with their segments and blocks, one row per plan x segment x block, sorted by plan and
-- segment (SPEVizualizaceManagerImpl.setupPlany); condition 0: one plan by :stplidno (getPlan),
-- otherwise the filters of the search form ('%' = anything, academic year: plans valid by then)
SELECT p.stplidno AS stplidno,
       o.oboridno AS oboridno,
       p.nazev_planu AS nazev_planu,
       p.nazev_planu_en AS nazev_planu_en,
       p.verze AS verze,
       p.etapa AS etapa,
       p.limit_crd AS limit_crd,
       p.pocet_semestru AS pocet_semestru,
       p.deadline AS deadline,
       p.vyuc_jazyk AS vyuc_jazyk,
       p.brozura AS brozura,
       p.poradi_planu AS poradi_planu,
       p.kreditne AS kreditne,
       p.ects_zobrazit AS ects_zobrazit,
       p.specializace AS specializace,
       p.pream_nazev AS pream_nazev,
       p.poznamka AS poznamka,
       p.rok_platnosti AS rok_platnosti,
       o.cisoboru AS cisoboru,
       o.cisspec AS cisspec,
       pr.kod AS program_kod,
       pr.typ AS typ,
       pr.stand_delka AS stand_delka,
       o.kombinace_zkratka AS kombinace_zkratka,
       o.kombinace_nazev AS kombinace_nazev,
       pr.forma AS forma,
       o.katedra AS katedra,
       pr.fakulta AS fakulta,
       s.sespidno AS sespidno,
       s.nazev_segmentu AS nazev_segmentu,
       s.cz_nazev_modulu AS cz_nazev_modulu,
       s.an_nazev_modulu AS an_nazev_modulu,
       s.zkratka AS zkratka,
       sp.poradi_segmentu AS poradi_segmentu,
       s.min_crd_b_bloku AS min_crd_b_bloku,
       s.min_pocet_abs_b_bloku AS min_pocet_abs_b_bloku,
       sp.skupinovy_segment AS skupinovy_segment,
       sp.oridno AS oridno,
       sk.nazev_skupiny AS nazev_skupiny,
       sk.nazev_skupiny_en AS nazev_skupiny_en,
       b.blokidno AS blokidno,
       b.min_kred AS min_kred,
       b.max_kred AS max_kred,
       b.min_pocet_predmetu AS min_pocet_predmetu,
       b.statut AS statut,
       b.cz_nazev_bloku AS cz_nazev_bloku,
       b.en_nazev_bloku AS en_nazev_bloku,
       b.j3_nazev_bloku AS j3_nazev_bloku,
       b.j4_nazev_bloku AS j4_nazev_bloku,
       b.poradi_bloku AS poradi_bloku,
       b.blok_poznamka AS blok_poznamka
  FROM studijni_plany p
  JOIN obory o ON o.oboridno = p.oboridno
  JOIN studijni_programy pr ON pr.stpridno = o.stpridno
  LEFT JOIN segmenty_planu sp ON sp.stplidno = p.stplidno
  LEFT JOIN segmenty s ON s.sespidno = sp.sespidno
  LEFT JOIN skupiny_segmentu sk ON sk.oridno = sp.oridno
  LEFT JOIN bloky b ON b.sespidno = s.sespidno
 WHERE 1 = 1
--@IF(0) AND p.stplidno = :stplidno
   AND (:stplidno IS NOT NULL OR (
            (:akRokStripped IS NULL OR :akRokStripped = '' OR :akRokStripped = '%' OR p.rok_platnosti <= :akRokStripped)
        AND pr.fakulta LIKE NVL(:fakulta, '%')
        AND pr.typ LIKE NVL(:typ, '%')
        AND pr.forma LIKE NVL(:forma, '%')
        AND UPPER(pr.kod) LIKE NVL(:program, '%')
        AND UPPER(o.cisoboru) LIKE NVL(:obor, '%')
        AND UPPER(NVL(o.kombinace_zkratka, ' ')) LIKE NVL(:kombinace, '%')
        AND p.verze LIKE NVL(:verze, '%')
        AND p.rok_platnosti LIKE NVL(:rokPlatnosti, '%')
        AND (:hledatPodleSegmentu = 0 OR p.stplidno IN (SELECT sp2.stplidno FROM segmenty_planu sp2 WHERE sp2.sespidno IN (:sespidna)))
       ))
 ORDER BY p.stplidno, sp.poradi_segmentu, s.sespidno, sp.oridno, b.poradi_bloku, b.blokidno
