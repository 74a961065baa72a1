-- A new segment (properties of SPESegment; SESPIDNO from the sequence, returned as the key), of the
-- faculty and the academic year of its plan
INSERT INTO segmenty (sespidno, zkratka, nazev_segmentu, cz_nazev_modulu, an_nazev_modulu,
                      min_crd_b_bloku, min_pocet_abs_b_bloku, fakulta, rok_platnosti)
VALUES (SEQ_SESPIDNO.NEXTVAL, :zkratka, :nazev, :nazevModuluCz, :nazevModuluEn,
        :minCredBBloku, :minAbsBBloku, :spePlan.fakulta, :spePlan.rokPlatnosti)
