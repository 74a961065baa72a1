-- Stays abroad (PravidelneNotifikaceDAOImpl): the day after a stay ends, to the student
SELECT 'VYJEZDY' AS typ_notifikace,
       s.os_cislo AS os_cislo, s.osobidno AS osobidno,
       NULL AS ucitidno, NULL AS stagusername, NULL AS osobidno_uch, NULL AS stpoidno, NULL AS absidno, NULL AS kontidno,
       'Návrat ze zahraničního výjezdu' AS predmet_cz,
       'Back from your stay abroad' AS predmet_an,
       'Váš výjezd na ' || v.instituce || ' skončil ' || TO_CHAR(v.datum_do, 'DD.MM.YYYY')
           || '. Požádejte o uznání předmětů absolvovaných v zahraničí.' AS telo_cz,
       'Your stay at ' || v.instituce || ' ended on ' || TO_CHAR(v.datum_do, 'DD.MM.YYYY')
           || '. Ask for the recognition of the courses you passed abroad.' AS telo_an,
       NULL AS url_template,
       'STVY_' || v.stvyidno AS identifikator,
       'cz' AS jazyk,
       NULL AS email_from
  FROM studenti_vyjezdy v
  JOIN studenti s ON s.os_cislo = v.os_cislo
 WHERE TRUNC(v.datum_do) = TRUNC(SYSDATE) - 1
