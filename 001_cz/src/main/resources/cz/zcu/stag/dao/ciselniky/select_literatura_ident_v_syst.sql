-- The literature item with the identifier in the library system given (1st parameter)
SELECT li.litidno, li.ident_v_syst, li.autor, li.nazev, li.vydavatel, li.rok_vydani, li.isbn, li.issn, li.doi, li.prac_zkr
  FROM literatura li
 WHERE li.ident_v_syst = ?
