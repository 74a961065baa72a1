-- When the files :idSouboru were first downloaded from the case file view
SELECT dokument_id, MIN(kdy) AS kdy FROM spis_nahlizeni_stazeni WHERE dokument_id IN (:idSouboru) GROUP BY dokument_id
