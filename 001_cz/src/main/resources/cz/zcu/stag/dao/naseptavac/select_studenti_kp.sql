-- Students with a qualification thesis (kvalifikační práce) for the suggestion box: personal number
-- beginning with :osCislo, surname like :prijmeni (upper case without diacritics, with %), of the
-- faculty like :fakulta and the department like :katedra (NULL any), thesis assigned in the year
-- :rok_zadani and defended in :rok_obhajoby (NULL any), of the kind :typ_prace (NULL any); rows
-- :od + 1 .. :od + :do (:lang is not used by this schema)
SELECT os_cislo, jmeno, prijmeni, titul_pred, titul_za
  FROM (SELECT t.*, ROWNUM AS rn
          FROM (SELECT DISTINCT s.os_cislo, s.jmeno, s.prijmeni, NULL AS titul_pred, NULL AS titul_za
                  FROM studenti s
                  JOIN kvalifikacni_prace kp ON kp.os_cislo = s.os_cislo
                 WHERE UPPER(s.os_cislo) LIKE NVL(:osCislo, '%')
                   AND FN_CS_TO_UPPER_ASC(s.prijmeni) LIKE NVL(:prijmeni, '%')
                   AND NVL(s.fakulta, '-') LIKE NVL(:fakulta, '%')
                   AND FN_CS_TO_UPPER_ASC(kp.katedra) LIKE NVL(:katedra, '%')
                   AND kp.rok_zadani = NVL(:rok_zadani, kp.rok_zadani)
                   AND NVL(kp.rok_obhajoby, '-') = NVL(:rok_obhajoby, NVL(kp.rok_obhajoby, '-'))
                   AND kp.typ_prace = NVL(:typ_prace, kp.typ_prace)
                 ORDER BY s.prijmeni, s.jmeno, s.os_cislo) t
         WHERE ROWNUM <= :od + :do)
 WHERE rn > :od
