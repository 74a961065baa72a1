-- Schools of a state (1st parameter) for the suggestion box: the name (2nd), the English name (3rd)
-- or the town (4th) containing the text given (compared without diacritics)
SELECT sk.skolaidno, sk.nazev, sk.nazev_en, sk.mesto
  FROM skoly sk
 WHERE sk.statidno = ?
   AND (FN_CS_TO_UPPER_ASC(sk.nazev) LIKE '%' || FN_CS_TO_UPPER_ASC(?) || '%'
        OR FN_CS_TO_UPPER_ASC(sk.nazev_en) LIKE '%' || FN_CS_TO_UPPER_ASC(?) || '%'
        OR FN_CS_TO_UPPER_ASC(sk.mesto) LIKE FN_CS_TO_UPPER_ASC(?) || '%')
 ORDER BY sk.nazev
