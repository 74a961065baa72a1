-- Code list POLOZKY_CASOVE_RADY: the hours of the time series (CASOVE_RADY); key series-hour, the hour as the
-- order, the attributes KOD (the series) and CAS_OD, CAS_DO (HH:MI)
SELECT c."KEY", c.valuecs, c.valueen, c.platnost, c.poradi, c.kod, c.cas_od, c.cas_do
  FROM (SELECT r.kod || '-' || r.hodina AS "KEY", TO_CHAR(r.hodina) AS valuecs, TO_CHAR(r.hodina) AS valueen, 'A' AS platnost,
               r.hodina AS poradi, r.kod, TO_CHAR(r.cas_od, 'HH24:MI') AS cas_od, TO_CHAR(r.cas_do, 'HH24:MI') AS cas_do
          FROM casove_rady r) c
