-- The valid document type of the kind :druhDokumentu that follows the type :tydoIdnoPredchozi (the type of an appeal
-- against a decision of that type)
SELECT t.tydoidno
  FROM spis_typy_dokumentu_nasledujici n
  JOIN spis_typy_dokumentu t ON t.tydoidno = n.tydoidno
 WHERE n.tydoidno_predchozi = :tydoIdnoPredchozi
   AND t.druh_dokumentu = :druhDokumentu
   AND NVL(t.platnost, 'A') = 'A'
