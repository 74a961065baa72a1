-- The birth number of the applicant with the e-mail account :kontidno: this database keeps no such data (no rows)
SELECT NULL AS rod_cislo
  FROM dual
 WHERE 1 = 0 AND CAST(:kontidno AS VARCHAR2(100)) IS NOT NULL
