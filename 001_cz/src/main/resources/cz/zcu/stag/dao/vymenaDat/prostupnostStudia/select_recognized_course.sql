-- The home subjects the subject :jznwidno of a mobility was recognised as (condition 0: a mobility going on): this database keeps no such data (no rows)
SELECT NULL AS departmentAbbreviation
  FROM dual
 WHERE 1 = 0 AND CAST(:jznwidno AS VARCHAR2(100)) IS NOT NULL
--@IF(0)   AND 1 = 1
