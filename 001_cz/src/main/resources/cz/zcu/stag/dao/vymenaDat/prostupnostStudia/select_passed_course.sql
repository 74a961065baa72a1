-- The subjects passed abroad in the mobility :stvyidno (condition 0: a mobility going on): this database keeps no such data (no rows)
SELECT NULL AS jznwidno
  FROM dual
 WHERE 1 = 0 AND CAST(:stvyidno AS VARCHAR2(100)) IS NOT NULL
--@IF(0)   AND 1 = 1
