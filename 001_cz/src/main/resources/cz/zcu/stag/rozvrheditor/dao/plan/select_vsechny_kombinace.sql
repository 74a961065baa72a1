-- Combinations of fields of an academic year (parameter: rok_platnosti)
SELECT k.kombidno, k.zkratka, k.platnost, k.nazev, k.fakulta_sp, k.kodsp_i, k.typ, k.forma
  FROM kombinace k
 WHERE k.rok_platnosti = ?
 ORDER BY k.zkratka
