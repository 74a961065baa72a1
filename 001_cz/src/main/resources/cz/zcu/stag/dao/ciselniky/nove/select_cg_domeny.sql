-- The domains of the general code list (CISELNIK, the CG_REF_CODES of IS/STAG)
SELECT DISTINCT c.domena
  FROM ciselnik c
 ORDER BY c.domena
