-- The teaching hours of a time series (1st parameter: its code) with their times
SELECT cr.hodina, cr.cas_od, cr.cas_do
  FROM casove_rady cr
 WHERE cr.kod = ?
 ORDER BY cr.hodina
