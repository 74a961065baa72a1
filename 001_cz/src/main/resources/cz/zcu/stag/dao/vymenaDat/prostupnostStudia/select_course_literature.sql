-- The literature of the department of the subject :prac_zkr/:zkr_predm (:rok_varianty)
SELECT l.autor AS author,
       l.nazev AS publicationName,
       l.isbn AS isbn,
       l.issn AS issn,
       l.vydavatel AS publishingLocation,
       TO_CHAR(l.rok_vydani) AS publishingYear,
       NULL AS publicationEdition,
       NULL AS type_cz,
       NULL AS type_en,
       NULL AS url,
       NULL AS relevance_cz,
       NULL AS relevance_en,
       NULL AS language_cz,
       NULL AS language_en,
       NULL AS citationType_cz,
       NULL AS citationType_en
  FROM literatura l
 WHERE l.prac_zkr = :prac_zkr AND CAST(:zkr_predm AS VARCHAR2(100)) IS NOT NULL AND CAST(:rok_varianty AS VARCHAR2(100)) IS NOT NULL
 ORDER BY l.litidno
