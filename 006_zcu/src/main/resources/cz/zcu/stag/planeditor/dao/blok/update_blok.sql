-- Stores the block :blokidno (properties of SPEBlok)
UPDATE bloky
   SET sespidno = :sespidno,
       cz_nazev_bloku = :nazevCZ,
       en_nazev_bloku = :nazevEN,
       j3_nazev_bloku = :nazevJ3,
       j4_nazev_bloku = :nazevJ4,
       statut = :statut,
       min_kred = :minPocetKreditu,
       max_kred = :maxPocetKreditu,
       min_pocet_predmetu = :minPocetPredmetu,
       poradi_bloku = :poradi,
       blok_poznamka = :poznamka
 WHERE blokidno = :blokidno
