-- The learning outcomes (QRAM) of the subject :prac_zkr/:zkr_predm/:rok_varianty: this database keeps no such data (no rows)
SELECT NULL AS qramCathegory_cz
  FROM dual
 WHERE 1 = 0 AND CAST(:prac_zkr AS VARCHAR2(100)) IS NOT NULL
