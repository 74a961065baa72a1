-- Teachers for the suggestion box: surname (or 'surname name') beginning with :slozenina (upper
-- case without diacritics, ending with %), of the workplace :prac (NULL or % any), with the other
-- workplaces they work at; rows :od + 1 .. :od + :do
SELECT ucitidno, jmeno, prijmeni, titul_pred, titul_za, prac_zkr, pracoviste_jine, dalsi_prac
  FROM (SELECT t.*, ROWNUM AS rn
          FROM (SELECT u.ucitidno, u.jmeno, u.prijmeni, u.titul_pred, u.titul_za, u.prac_zkr, u.pracoviste_jine,
                       (SELECT LISTAGG(z.prac_zkr, ', ') WITHIN GROUP (ORDER BY z.prac_zkr)
                          FROM zamestnanci z
                         WHERE z.ucitidno = u.ucitidno AND z.prac_zkr <> NVL(u.prac_zkr, '-')) AS dalsi_prac
                  FROM ucitele u
                 WHERE FN_CS_TO_UPPER_ASC(u.prijmeni || ' ' || u.jmeno) LIKE :slozenina
                   AND (NVL(:prac, '%') = '%'
                        OR u.prac_zkr LIKE :prac
                        OR EXISTS (SELECT 1 FROM zamestnanci z WHERE z.ucitidno = u.ucitidno AND z.prac_zkr LIKE :prac))
                   AND u.platnost = 'A'
                 ORDER BY u.prijmeni, u.jmeno, u.ucitidno) t
         WHERE ROWNUM <= :od + :do)
 WHERE rn > :od
