-- Literature with the ISSN beginning with :issn (hyphens and spaces ignored), the department's own
-- (:prac_zkr) first; at most :limit rows
SELECT * FROM (
SELECT li.litidno, li.ident_v_syst, li.autor, li.nazev, li.vydavatel, li.rok_vydani, li.isbn, li.issn, li.doi, li.prac_zkr
  FROM literatura li
 WHERE UPPER(REPLACE(REPLACE(li.issn, '-', ''), ' ', '')) LIKE UPPER(REPLACE(REPLACE(:issn, '-', ''), ' ', '')) || '%'
 ORDER BY DECODE(li.prac_zkr, :prac_zkr, 0, 1), li.nazev, li.litidno
) WHERE ROWNUM <= :limit
