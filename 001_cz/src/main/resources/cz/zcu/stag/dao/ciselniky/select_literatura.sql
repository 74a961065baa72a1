-- Literature for the suggestion box: the author like :autor and the title like :nazev (compared
-- without diacritics, % allowed; NULL any), the department's own (:prac_zkr) first; at most :limit rows
SELECT * FROM (
SELECT li.litidno, li.ident_v_syst, li.autor, li.nazev, li.vydavatel, li.rok_vydani, li.isbn, li.issn, li.doi, li.prac_zkr
  FROM literatura li
 WHERE FN_CS_TO_UPPER_ASC(NVL(li.autor, '-')) LIKE FN_CS_TO_UPPER_ASC(NVL(:autor, '%')) || '%'
   AND FN_CS_TO_UPPER_ASC(li.nazev) LIKE '%' || FN_CS_TO_UPPER_ASC(NVL(:nazev, '%')) || '%'
 ORDER BY DECODE(li.prac_zkr, :prac_zkr, 0, 1), li.nazev, li.litidno
) WHERE ROWNUM <= :limit
