-- Pre-enrolment (PravidelneNotifikaceDAOImpl): a course saved yesterday that the student has been enrolled in
-- an earlier year already (a repeated course), to the student, each course once
SELECT 'PREDZAPIS' AS typ_notifikace,
       s.os_cislo AS os_cislo, s.osobidno AS osobidno,
       NULL AS ucitidno, NULL AS stagusername, NULL AS osobidno_uch, NULL AS stpoidno, NULL AS absidno, NULL AS kontidno,
       'Předzápis: opakovaně zapisovaný předmět' AS predmet_cz,
       'Pre-enrolment: a repeated course' AS predmet_an,
       'Předmět ' || p.prac_zkr || '/' || p.zkr_predm || ' si zapisujete opakovaně (poprvé v roce ' || z.rok_platnosti || ').' AS telo_cz,
       'You enrol in the course ' || p.prac_zkr || '/' || p.zkr_predm || ' again (first in ' || z.rok_platnosti || ').' AS telo_an,
       NULL AS url_template,
       'PZOP_' || s.os_cislo || '_' || p.prac_zkr || '_' || p.zkr_predm || '_' || p.rok_platnosti AS identifikator,
       'cz' AS jazyk,
       NULL AS email_from
  FROM predzapis_predmety p
  JOIN studenti s ON s.os_cislo = p.os_cislo
  JOIN (SELECT os_cislo, prac_zkr, zkr_predm, MIN(rok_platnosti) AS rok_platnosti
          FROM zapsane_predmety
         GROUP BY os_cislo, prac_zkr, zkr_predm) z
    ON z.os_cislo = p.os_cislo AND z.prac_zkr = p.prac_zkr AND z.zkr_predm = p.zkr_predm AND z.rok_platnosti < p.rok_platnosti
 WHERE p.ulozeno = 'A'
   AND p.datum_ulozeni >= TRUNC(SYSDATE) - 1
   AND p.datum_ulozeni < TRUNC(SYSDATE)
