-- All time series with their hours (the manager relies on the order by kod)
SELECT cr.kod, cr.hodina, cr.cas_od, cr.cas_do
  FROM casove_rady cr
 ORDER BY cr.kod, cr.hodina
