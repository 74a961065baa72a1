-- A new block of a segment (properties of SPEBlok; BLOKIDNO from the sequence, returned as the key)
INSERT INTO bloky (blokidno, sespidno, cz_nazev_bloku, en_nazev_bloku, j3_nazev_bloku, j4_nazev_bloku, statut,
                   min_kred, max_kred, min_pocet_predmetu, poradi_bloku, blok_poznamka)
VALUES (SEQ_BLOKIDNO.NEXTVAL, :sespidno, :nazevCZ, :nazevEN, :nazevJ3, :nazevJ4, :statut,
        :minPocetKreditu, :maxPocetKreditu, :minPocetPredmetu, :poradi, :poznamka)
