-- All teaching hours of all time series
SELECT cr.kod, cr.hodina, cr.cas_od, cr.cas_do
  FROM casove_rady cr
 ORDER BY cr.kod, cr.hodina
