-- Settings of the parameter KOPIROVAT_ZPPZK_PRI_ZNAMCE (copying of the conditions of a previous completion
-- with a grade) by faculty; the university-wide setting under REK
SELECT NVL(p.pracoviste, 'REK') AS fakulta, p.hodnota_text AS hodnota_char
  FROM parametry_stagu p
 WHERE p.nazev = 'KOPIROVAT_ZPPZK_PRI_ZNAMCE'
   AND p.os_cislo IS NULL
 ORDER BY p.pracoviste NULLS FIRST
