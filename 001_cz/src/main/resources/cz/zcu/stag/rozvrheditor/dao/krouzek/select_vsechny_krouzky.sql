-- All study groups of an academic year (parameter: rok_platnosti) with the number of their students
SELECT k.kod, k.rok_platnosti, k.kapacita, k.popis, k.misto, k.rocnik,
       (SELECT COUNT(*) FROM studenti_krouzku sk WHERE sk.kod = k.kod AND sk.rok_platnosti = k.rok_platnosti) AS obsazeni,
       k.krouzek, k.skupina, k.plachta, k.owner, k.stpridno, k.oboridno, k.kombidno, k.platnost
  FROM krouzky k
 WHERE k.rok_platnosti = ?
 ORDER BY k.kod
