-- The stored content of a case file (SPIS_OBSAH_SPISU) by its key :klic (s_<os_cislo>, u_<uchazec_idno>);
-- condition 0: with the documents themselves (JSON)
SELECT klic, nacteni_chyba, obsah_spisu_nacten, pozadavek_na_nacteni, pocet_pisemnosti, doba_nacteni_ms,
       last_probable_change
--_SQL_IF_0_
       , obsah_spisu_stream
--_SQL_END_0_
  FROM spis_obsah_spisu
 WHERE klic = :klic
