-- One combination of fields (parameter: kombidno)
SELECT k.kombidno, k.zkratka, k.platnost, k.nazev, k.fakulta_sp, k.kodsp_i, k.typ, k.forma
  FROM kombinace k
 WHERE k.kombidno = ?
