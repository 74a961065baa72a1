-- Restores the browser of programmes: the faculty given (1st parameter, or the programme's) and the
-- programme (2nd parameter: stpridno, NULL none) with its kind and form
SELECT NVL(sp.fakulta_sp, f.fakulta) AS fakulta, sp.stpridno, sp.typ, sp.forma, sp.kodsp_i AS kod
  FROM (SELECT CAST(? AS VARCHAR2(10)) AS fakulta, CAST(? AS NUMBER) AS stpridno FROM dual) f
  LEFT JOIN studijni_programy sp ON sp.stpridno = f.stpridno
