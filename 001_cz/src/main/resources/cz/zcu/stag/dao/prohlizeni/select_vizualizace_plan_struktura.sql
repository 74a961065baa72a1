-- Structure of a study plan (5th parameter: stplidno) for its visualisation: its segments and their
-- blocks in order, with the groups of segments; the names of segments (1st parameter: cs or en),
-- groups (2nd), blocks (3rd) and block statuses (4th, code list STATUT) in the languages given
SELECT sp.stplidno, sp.poradi_segmentu, sp.skupinovy_segment, sp.oridno,
       DECODE(LOWER(p.l2), 'en', NVL(sk.nazev_skupiny_en, sk.nazev_skupiny), sk.nazev_skupiny) AS nazev_skupiny,
       s.sespidno, s.zkratka AS segment_zkratka,
       DECODE(LOWER(p.l1), 'en', NVL(s.an_nazev_modulu, s.nazev_segmentu), NVL(s.cz_nazev_modulu, s.nazev_segmentu)) AS segment_nazev,
       s.min_crd_b_bloku, s.min_pocet_abs_b_bloku,
       b.blokidno, DECODE(LOWER(p.l3), 'en', NVL(b.en_nazev_bloku, b.cz_nazev_bloku), b.cz_nazev_bloku) AS blok_nazev,
       b.statut, (SELECT DECODE(LOWER(p.l4), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'STATUT' AND c.klic = b.statut) AS statut_nazev,
       b.min_kred, b.max_kred, b.min_pocet_predmetu, b.poradi_bloku
  FROM segmenty_planu sp
  JOIN segmenty s ON s.sespidno = sp.sespidno
  LEFT JOIN skupiny_segmentu sk ON sk.oridno = sp.oridno
  LEFT JOIN bloky b ON b.sespidno = s.sespidno
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS l1, CAST(? AS VARCHAR2(5)) AS l2, CAST(? AS VARCHAR2(5)) AS l3, CAST(? AS VARCHAR2(5)) AS l4 FROM dual) p
 WHERE sp.stplidno = ?
 ORDER BY sp.poradi_segmentu, s.sespidno, b.poradi_bloku, b.blokidno
