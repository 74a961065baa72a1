-- Valid teachers for the suggestion box (names as held, whatever the language of the 1st parameter)
-- of the workplace like the 2nd parameter (NULL any); condition 0: of the faculty of the 3rd
-- parameter; the surname beginning with the last but one parameter or the name with the last
-- (compared without diacritics)
SELECT u.ucitidno, u.jmeno, u.prijmeni, u.titul_pred, u.titul_za, u.prac_zkr,
       DECODE(LOWER(l.jazyk), 'en', w.nazev, w.nazev) AS pracoviste_nazev
  FROM ucitele u
  LEFT JOIN cis_pracovist w ON w.zkr = u.prac_zkr
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS jazyk FROM dual) l
 WHERE u.platnost = 'A'
   AND NVL(u.prac_zkr, '-') LIKE NVL(UPPER(?), '%')
--@IF(0)   AND DECODE(w.typ_prac, 'F', w.zkr, w.nad_prac_zkr) = UPPER(?)
   AND (FN_CS_TO_UPPER_ASC(u.prijmeni) LIKE FN_CS_TO_UPPER_ASC(?) || '%'
        OR FN_CS_TO_UPPER_ASC(u.prijmeni || ' ' || u.jmeno) LIKE FN_CS_TO_UPPER_ASC(?) || '%')
 ORDER BY u.prijmeni, u.jmeno, u.ucitidno
