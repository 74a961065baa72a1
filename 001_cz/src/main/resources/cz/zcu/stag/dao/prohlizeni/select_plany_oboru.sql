-- Study plans of a field (2nd parameter: oboridno) for an academic year (3rd, NULL or % any); the
-- names of the field are held in Czech only, whatever the language of the 1st parameter
SELECT pl.stplidno, pl.oboridno, pl.rok_platnosti, pl.nazevplanu AS nazev, pl.verze,
       DECODE(LOWER(l.jazyk), 'en', o.cz_nazev, o.cz_nazev) AS obor_nazev
  FROM studijni_plany pl
  JOIN obory o ON o.oboridno = pl.oboridno
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS jazyk FROM dual) l
 WHERE pl.oboridno = ?
   AND pl.rok_platnosti LIKE NVL(?, '%')
 ORDER BY pl.rok_platnosti DESC, pl.verze
