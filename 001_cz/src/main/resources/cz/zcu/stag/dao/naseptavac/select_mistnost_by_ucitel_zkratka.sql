-- Rooms for the suggestion box, as select_mistnost_by_zkratka, only the rooms the teacher
-- :PAR_UCITIDNO teaches in (timetable events of the current academic year)
SELECT zkr_budovy, cislo_mist, kapacita, prac_zkr, spol_fond, typ
  FROM (SELECT t.*, ROWNUM AS rn
          FROM (SELECT m.zkr_budovy, m.cislo_mist, m.kapacita, m.prac_zkr, m.spol_fond, m.typ
                  FROM mistnosti m
                 WHERE UPPER(m.cislo_mist) LIKE NVL(:par_mistnost, '%')
                   AND UPPER(m.zkr_budovy) LIKE NVL(:par_budova, '%')
                   AND (NVL(:xdate, '%') = '%'
                        OR (NVL(m.v_provozu_od, DATE '1900-01-01') <= TO_DATE(:xdate, 'DD.MM.YYYY')
                            AND NVL(m.v_provozu_do, DATE '9999-12-31') >= TO_DATE(:xdate, 'DD.MM.YYYY')))
                   AND EXISTS (SELECT 1 FROM rozvrhove_akce ra
                                WHERE ra.zkr_budovy = m.zkr_budovy
                                  AND ra.cislo_mist = m.cislo_mist
                                  AND TO_CHAR(ra.ucitidno) = :PAR_UCITIDNO
                                  AND ra.rok_platnosti = (SELECT k.rok_platnosti FROM kalendar k WHERE k.datum = TRUNC(SYSDATE)))
                 ORDER BY m.zkr_budovy, m.cislo_mist) t
         WHERE ROWNUM <= :od + :do)
 WHERE rn > :od
