-- Literature whose fields contain :term (upper case), at most :limit rows. Conditions: 0 in all
-- fields (any of them matches), 1 the title, 2 the author, 3 the ISBN, 4 the ISSN, 5 the identifier
-- in the library system; the fields asked for are joined by OR
SELECT * FROM (
SELECT li.litidno, li.ident_v_syst, li.autor, li.nazev, li.vydavatel, li.rok_vydani, li.isbn, li.issn, li.doi, li.prac_zkr
  FROM literatura li
 WHERE 1 = 0
--@IF(1)    OR FN_CS_TO_UPPER_ASC(li.nazev) LIKE '%' || FN_CS_TO_UPPER_ASC(:term) || '%'
--@IF(2)    OR FN_CS_TO_UPPER_ASC(li.autor) LIKE '%' || FN_CS_TO_UPPER_ASC(:term) || '%'
--@IF(3)    OR REPLACE(li.isbn, '-', '') LIKE '%' || REPLACE(:term, '-', '') || '%'
--@IF(4)    OR REPLACE(li.issn, '-', '') LIKE '%' || REPLACE(:term, '-', '') || '%'
--@IF(5)    OR UPPER(li.ident_v_syst) = :term
--@IF(0)    OR UPPER(li.doi) LIKE '%' || :term || '%'
 ORDER BY li.nazev, li.litidno
) WHERE ROWNUM <= :limit
