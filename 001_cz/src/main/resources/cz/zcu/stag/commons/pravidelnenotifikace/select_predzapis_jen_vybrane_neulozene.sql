-- Pre-enrolment (PravidelneNotifikaceDAOImpl): the day before a pre-enrolment period ends, the students who have
-- courses chosen but not saved; one notification a student
SELECT 'PREDZAPIS' AS typ_notifikace,
       s.os_cislo AS os_cislo, s.osobidno AS osobidno,
       NULL AS ucitidno, NULL AS stagusername, NULL AS osobidno_uch, NULL AS stpoidno, NULL AS absidno, NULL AS kontidno,
       'Předzápis: máte neuložené předměty' AS predmet_cz,
       'Pre-enrolment: you have courses not saved' AS predmet_an,
       'Předzápis končí ' || TO_CHAR(t.datum_do, 'DD.MM.YYYY') || '. Některé vybrané předměty nemáte uloženy: ' || p.predmety
           || '. Bez uložení nebudou zapsány.' AS telo_cz,
       'The pre-enrolment ends on ' || TO_CHAR(t.datum_do, 'DD.MM.YYYY') || '. Some courses you chose are not saved: ' || p.predmety
           || '. Unless saved, they will not be enrolled.' AS telo_an,
       NULL AS url_template,
       'PZTE_' || t.pzteidno || '_' || s.os_cislo AS identifikator,
       'cz' AS jazyk,
       NULL AS email_from
  FROM predzapis_terminy t
  JOIN (SELECT os_cislo, LISTAGG(prac_zkr || '/' || zkr_predm, ', ') WITHIN GROUP (ORDER BY prac_zkr, zkr_predm) AS predmety
          FROM predzapis_predmety
         WHERE ulozeno = 'N'
         GROUP BY os_cislo) p ON 1 = 1
  JOIN studenti s ON s.os_cislo = p.os_cislo
 WHERE TRUNC(t.datum_do) = TRUNC(SYSDATE) + 1
