-- Restores the browser of fields: the faculty given (1st parameter, or the field's) and the field
-- (2nd parameter: oboridno, NULL none) with its programme, kind and form
SELECT NVL(sp.fakulta_sp, f.fakulta) AS fakulta, sp.stpridno, sp.typ, sp.forma, o.oboridno, o.cisoboru
  FROM (SELECT CAST(? AS VARCHAR2(10)) AS fakulta, CAST(? AS NUMBER) AS oboridno FROM dual) f
  LEFT JOIN obory o ON o.oboridno = f.oboridno
  LEFT JOIN studijni_programy sp ON sp.stpridno = o.stpridno
