-- Grades (PravidelneNotifikaceDAOImpl): three days after an exam term, its students without a grade, to the
-- term's teacher; one notification a term
SELECT 'HODNOCENI' AS typ_notifikace,
       NULL AS os_cislo, NULL AS osobidno,
       t.ucitidno AS ucitidno,
       NULL AS stagusername, NULL AS osobidno_uch, NULL AS stpoidno, NULL AS absidno, NULL AS kontidno,
       'Nezadaná hodnocení z termínu ' || t.prac_zkr || '/' || t.zkr_predm AS predmet_cz,
       'Grades missing from the term of ' || t.prac_zkr || '/' || t.zkr_predm AS predmet_an,
       'Z termínu ' || t.prac_zkr || '/' || t.zkr_predm || ' dne ' || TO_CHAR(t.datum, 'DD.MM.YYYY') || ' nemáte zadána všechna hodnocení. Studentů bez hodnocení: '
           || COUNT(*) || '.' AS telo_cz,
       'Of the term of ' || t.prac_zkr || '/' || t.zkr_predm || ' on ' || TO_CHAR(t.datum, 'DD.MM.YYYY') || ' you have not entered all grades. Students without a grade: '
           || COUNT(*) || '.' AS telo_an,
       NULL AS url_template,
       'TERM_' || t.termidno AS identifikator,
       'cz' AS jazyk,
       NULL AS email_from
  FROM terminy t
  JOIN studenti_terminu st ON st.termidno = t.termidno
 WHERE t.ucitidno IS NOT NULL
   AND t.platnost = 'A'
   AND TRUNC(t.datum) = TRUNC(SYSDATE) - 3
   AND st.znamka IS NULL
 GROUP BY t.termidno, t.ucitidno, t.prac_zkr, t.zkr_predm, t.datum
