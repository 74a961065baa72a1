-- Personal data (PravidelneNotifikaceDAOImpl): studying students who have not filled in their permanent address
-- (STUDENTI_ADRESY, type B), to the student
SELECT 'OSOBNI_UDAJE' AS typ_notifikace,
       s.os_cislo AS os_cislo, s.osobidno AS osobidno,
       NULL AS ucitidno, NULL AS stagusername, NULL AS osobidno_uch, NULL AS stpoidno, NULL AS absidno, NULL AS kontidno,
       'Doplňte své osobní údaje' AS predmet_cz,
       'Fill in your personal data' AS predmet_an,
       'Ve svých osobních údajích nemáte vyplněnou adresu trvalého bydliště. Doplňte ji prosím.' AS telo_cz,
       'Your personal data lack the address of your permanent residence. Please fill it in.' AS telo_an,
       NULL AS url_template,
       'OSUD_' || s.os_cislo AS identifikator,
       'cz' AS jazyk,
       NULL AS email_from
  FROM studenti s
 WHERE s.stav = 'S'
   AND NOT EXISTS (SELECT 1 FROM studenti_adresy a WHERE a.os_cislo = s.os_cislo AND a.typ_adresy = 'B')
