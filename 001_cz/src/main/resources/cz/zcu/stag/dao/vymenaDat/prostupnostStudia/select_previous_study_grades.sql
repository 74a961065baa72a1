-- The grades of the previous studies given in the application :globalidno: this database keeps no such data (no rows)
SELECT NULL AS psgName_cz
  FROM dual
 WHERE 1 = 0 AND CAST(:globalidno AS VARCHAR2(100)) IS NOT NULL
