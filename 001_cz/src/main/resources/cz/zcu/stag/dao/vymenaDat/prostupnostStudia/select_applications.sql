-- The e-applications of the person :rodneCislo (condition 0: as a student): this database keeps no such data (no rows)
SELECT NULL AS globalidno
  FROM dual
 WHERE 1 = 0 AND CAST(:rodneCislo AS VARCHAR2(100)) IS NOT NULL
--@IF(0)   AND 1 = 1
