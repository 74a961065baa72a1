-- Students a user (:stagUserName) may switch to, found by the text typed (:inputText: a personal
-- number, or 'surname name', or 'number - surname name'; :jenPrijmeni the surname part, :jenJmeno
-- the name part, both compared without diacritics), at most :resultsCount of them; condition 0:
-- only of the faculty :fakulta; 1: only students studying or with interrupted studies (S, P);
-- 2: also the name must match
SELECT t.os_cislo, t.jmeno
  FROM (SELECT s.os_cislo,
               s.prijmeni || ' ' || s.jmeno || ' (' || s.os_cislo || ')' AS jmeno
          FROM studenti s
         WHERE (UPPER(s.os_cislo) LIKE UPPER(:inputText) || '%'
                OR (FN_CS_TO_UPPER_ASC(s.prijmeni) LIKE :fnCsToUpper_jenPrijmeni || '%'
--@IF(2)                    AND FN_CS_TO_UPPER_ASC(s.jmeno) LIKE :fnCsToUpper_jenJmeno || '%'
                   ))
--@IF(0)           AND s.fakulta = :fakulta
--@IF(1)           AND s.stav IN ('S', 'P')
           AND :stagUserName IS NOT NULL
         ORDER BY s.prijmeni, s.jmeno, s.os_cislo) t
 WHERE ROWNUM <= :resultsCount
