-- Students' requests (PravidelneNotifikaceDAOImpl): not settled three days before their time limit, to the
-- officer handling them
SELECT 'ZADOSTI' AS typ_notifikace,
       NULL AS os_cislo, NULL AS osobidno,
       z.vyrizuje_ucitidno AS ucitidno,
       NULL AS stagusername, NULL AS osobidno_uch, NULL AS stpoidno, NULL AS absidno, NULL AS kontidno,
       'Blíží se lhůta pro vyřízení žádosti' AS predmet_cz,
       'The time limit of a request is coming' AS predmet_an,
       'Žádost studenta ' || s.jmeno || ' ' || s.prijmeni || ' (' || z.os_cislo || ') podaná ' || TO_CHAR(z.datum_podani, 'DD.MM.YYYY')
           || ' má být vyřízena do ' || TO_CHAR(z.lhuta_vyrizeni, 'DD.MM.YYYY') || '.' AS telo_cz,
       'The request of student ' || s.jmeno || ' ' || s.prijmeni || ' (' || z.os_cislo || ') filed on ' || TO_CHAR(z.datum_podani, 'DD.MM.YYYY')
           || ' is to be settled by ' || TO_CHAR(z.lhuta_vyrizeni, 'DD.MM.YYYY') || '.' AS telo_an,
       NULL AS url_template,
       'ZADOST_' || z.zadidno AS identifikator,
       'cz' AS jazyk,
       NULL AS email_from
  FROM zadosti_studenta z
  JOIN studenti s ON s.os_cislo = z.os_cislo
 WHERE z.stav = 'P'
   AND z.vyrizuje_ucitidno IS NOT NULL
   AND TRUNC(z.lhuta_vyrizeni) = TRUNC(SYSDATE) + 3
