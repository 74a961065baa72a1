-- Events of the semester for the manual check: of a faculty (:fakulta) and department (:pracZkr),
-- owner (:owner), all LIKE patterns (empty = all); the page of rows :itemOd to :itemDo (from 0,
-- both included) in the order of department, subject, day, hour and event
SELECT ra.*
  FROM (SELECT s.*, ROWNUM AS radek
          FROM (SELECT ra.*
                  FROM rozvrhove_akce_v ra
                 WHERE ra.rok_platnosti = :rokPlatnosti
                   AND ra.semestr = :semestr
                   AND ra.prac_zkr IN (SELECT cp.zkr FROM cis_pracovist cp WHERE NVL(UPPER(cp.nad_prac_zkr), '-') LIKE NVL(UPPER(:fakulta), '%') OR UPPER(cp.zkr) LIKE NVL(UPPER(:fakulta), '%'))
                   AND UPPER(ra.prac_zkr) LIKE NVL(UPPER(:pracZkr), '%')
                   AND NVL(UPPER(ra.owner), '-') LIKE NVL(UPPER(:owner), '%')
                 ORDER BY ra.prac_zkr, ra.zkr_predm, ra.den_poradi, ra.hod_vyuc_od, ra.roakidno) s
         WHERE ROWNUM <= :itemDo + 1) ra
 WHERE ra.radek > :itemOd
 ORDER BY ra.radek
