-- Rooms for the suggestion box: room number like :par_mistnost in a building like :par_budova
-- (upper case, % for any), in operation on the day :xdate (d.m.yyyy; NULL or % any day); rows
-- :od + 1 .. :od + :do
SELECT zkr_budovy, cislo_mist, kapacita, prac_zkr, spol_fond, typ
  FROM (SELECT t.*, ROWNUM AS rn
          FROM (SELECT m.zkr_budovy, m.cislo_mist, m.kapacita, m.prac_zkr, m.spol_fond, m.typ
                  FROM mistnosti m
                 WHERE UPPER(m.cislo_mist) LIKE NVL(:par_mistnost, '%')
                   AND UPPER(m.zkr_budovy) LIKE NVL(:par_budova, '%')
                   AND (NVL(:xdate, '%') = '%'
                        OR (NVL(m.v_provozu_od, DATE '1900-01-01') <= TO_DATE(:xdate, 'DD.MM.YYYY')
                            AND NVL(m.v_provozu_do, DATE '9999-12-31') >= TO_DATE(:xdate, 'DD.MM.YYYY')))
                 ORDER BY m.zkr_budovy, m.cislo_mist) t
         WHERE ROWNUM <= :od + :do)
 WHERE rn > :od
