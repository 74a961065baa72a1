-- For a subject (1st parameter: department, 2nd: abbreviation) in an academic year (3rd): how many
-- students without a final grade have used how many attempts (terms they came to)
SELECT x.pocet_pokusu, COUNT(*) AS pocet_studentu
  FROM (SELECT st.os_cislo, COUNT(*) AS pocet_pokusu
          FROM terminy te
          JOIN studenti_terminu st ON st.termidno = te.termidno
         WHERE te.prac_zkr = ?
           AND te.zkr_predm = ?
           AND te.rok_platnosti = ?
           AND st.stav = 'H'
           AND NOT EXISTS (SELECT 1 FROM studenti_terminu f JOIN terminy tf ON tf.termidno = f.termidno
                            WHERE f.os_cislo = st.os_cislo AND tf.prac_zkr = te.prac_zkr AND tf.zkr_predm = te.zkr_predm
                              AND tf.rok_platnosti = te.rok_platnosti AND f.konecne = 'A')
         GROUP BY st.os_cislo) x
 GROUP BY x.pocet_pokusu
 ORDER BY x.pocet_pokusu
