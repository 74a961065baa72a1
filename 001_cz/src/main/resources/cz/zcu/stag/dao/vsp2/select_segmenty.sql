-- Modules (seg_) with their blocks (blok_) and the subjects of the blocks (blpr_); conditional parts in
-- the order of VizualizaceNewDAOImpl.selectSegmenty: 0 the module :sespIdno, 1 the modules of the plan
-- :stplIdno. blpr_id numbers the subject rows (PREDMETY_BLOKU has no key of its own).
SELECT s.sespidno AS seg_sespidno, s.cz_nazev_modulu AS seg_cz_nazev_modulu, s.an_nazev_modulu AS seg_an_nazev_modulu,
       s.nazev_segmentu AS seg_nazev, s.zkratka AS seg_zkratka, s.min_crd_b_bloku AS seg_min_crd_b_bloku,
       s.min_pocet_abs_b_bloku AS seg_min_pocet_abs_b_bloku, NULL AS seg_sem1,
       b.blokidno AS blok_blokidno, b.cz_nazev_bloku AS blok_cz_nazev, NVL(b.en_nazev_bloku, b.cz_nazev_bloku) AS blok_an_nazev,
       b.min_kred AS blok_minkred, b.max_kred AS blok_max_kred, b.min_pocet_predmetu AS blok_min_pocet_predmetu,
       b.statut AS blok_statut, b.blok_poznamka AS blok_poznamka,
       CASE WHEN pb.blokidno IS NULL THEN 0
            ELSE ROW_NUMBER() OVER (ORDER BY pb.blokidno, pb.prac_zkr, pb.zkr_predm) END AS blpr_id,
       CAST(pb.rocnik AS NUMBER(2)) AS blpr_doporroc, pb.semestr AS blpr_doporsem, pb.prac_zkr AS blpr_prac_zkr, pb.zkr_predm AS blpr_zkr_predm,
       pb.rok_varianty AS blpr_rok_varianty, b.statut AS blpr_vyznam_predmetu
  FROM segmenty s
  LEFT JOIN bloky b ON b.sespidno = s.sespidno
  LEFT JOIN predmety_bloku pb ON pb.blokidno = b.blokidno
 WHERE 1 = 1
--@IF(0)   AND s.sespidno = :sespIdno
--@IF(1)   AND s.sespidno IN (SELECT sp.sespidno FROM segmenty_planu sp WHERE sp.stplidno = :stplIdno)
 ORDER BY s.sespidno, b.poradi_bloku, b.blokidno, pb.poradi, pb.prac_zkr, pb.zkr_predm
