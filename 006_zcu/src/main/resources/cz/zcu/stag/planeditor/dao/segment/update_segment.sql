-- Stores the segment :sespidno (properties of SPESegment)
UPDATE segmenty
   SET zkratka = :zkratka,
       nazev_segmentu = :nazev,
       cz_nazev_modulu = :nazevModuluCz,
       an_nazev_modulu = :nazevModuluEn,
       min_crd_b_bloku = :minCredBBloku,
       min_pocet_abs_b_bloku = :minAbsBBloku
 WHERE sespidno = :sespidno
