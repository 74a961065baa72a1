-- segments for the segment search ('%' = anything; academic year: segments valid by then); the
-- programme, field, type, form, combination and plan filters look at the plans that use a segment
SELECT s.sespidno AS sespidno,
       s.nazev_segmentu AS nazev_segmentu,
       s.zkratka AS zkratka,
       s.cz_nazev_modulu AS cz_nazev_modulu,
       s.an_nazev_modulu AS an_nazev_modulu,
       s.min_crd_b_bloku AS min_crd_b_bloku,
       s.min_pocet_abs_b_bloku AS min_pocet_abs_b_bloku
  FROM segmenty s
 WHERE UPPER(s.zkratka) LIKE UPPER(NVL(:zkratka, '%'))
   AND UPPER(s.nazev_segmentu) LIKE UPPER(NVL(:nazev, '%'))
   AND NVL(s.fakulta, ' ') LIKE NVL(:fakulta, '%')
   AND (:akRokStripped IS NULL OR :akRokStripped = '' OR :akRokStripped = '%' OR s.rok_platnosti <= :akRokStripped)
   AND ((NVL(:program, '%') = '%' AND NVL(:obor, '%') = '%' AND NVL(:typ, '%') = '%' AND NVL(:forma, '%') = '%'
         AND NVL(:kombinace, '%') = '%' AND NVL(:plan, '%') = '%')
        OR EXISTS (SELECT 1
                     FROM segmenty_planu sp
                     JOIN studijni_plany p ON p.stplidno = sp.stplidno
                     JOIN obory o ON o.oboridno = p.oboridno
                     JOIN studijni_programy pr ON pr.stpridno = o.stpridno
                    WHERE sp.sespidno = s.sespidno
                      AND UPPER(pr.kod) LIKE UPPER(NVL(:program, '%'))
                      AND UPPER(o.cisoboru) LIKE UPPER(NVL(:obor, '%'))
                      AND pr.typ LIKE NVL(:typ, '%')
                      AND pr.forma LIKE NVL(:forma, '%')
                      AND UPPER(NVL(o.kombinace_zkratka, ' ')) LIKE UPPER(NVL(:kombinace, '%'))
                      AND TO_CHAR(p.stplidno) LIKE NVL(:plan, '%')))
 ORDER BY s.zkratka, s.sespidno
