-- The parental leaves of the study :osCislo: this database keeps no such data (no rows)
SELECT NULL AS fromDate
  FROM dual
 WHERE 1 = 0 AND CAST(:osCislo AS VARCHAR2(100)) IS NOT NULL
