-- A study plan (?) with its groups of modules (skup_, NULL = the compulsory part) and the modules in them
-- (seg_sespidno, ps_poradi), ordered by group and module order
SELECT p.stplidno AS plan_stplidno, p.oboridno AS plan_oboridno, 'A' AS plan_kreditne,
       p.nazevplanu AS plan_cz_nazev, p.nazevplanu AS plan_an_nazev, NULL AS plan_omezeni_zapisu,
       NULL AS plan_poznamka_verejna_cz, NULL AS plan_poznamka_verejna_an, NULL AS plan_popis_planu_url,
       NVL(CAST(sp.stand_delka AS NUMBER(3)), 3) * 2 AS plan_pocet_semestru, p.rok_platnosti AS plan_rok_platnosti, p.verze AS plan_verze,
       seg.oridno AS skup_oridno, sk.nazev_skupiny AS skup_cz_nazev_skupiny, NVL(sk.nazev_skupiny_en, sk.nazev_skupiny) AS skup_an_nazev_skupiny,
       seg.sespidno AS seg_sespidno, seg.poradi_segmentu AS ps_poradi
  FROM studijni_plany p
  JOIN obory o ON o.oboridno = p.oboridno
  JOIN studijni_programy sp ON sp.stpridno = o.stpridno
  LEFT JOIN segmenty_planu seg ON seg.stplidno = p.stplidno
  LEFT JOIN skupiny_segmentu sk ON sk.oridno = seg.oridno
 WHERE p.stplidno = ?
 ORDER BY p.stplidno, seg.oridno NULLS FIRST, seg.poradi_segmentu
