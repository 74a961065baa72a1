-- Requests for recognition of courses (PravidelneNotifikaceDAOImpl): filed a week ago or earlier and not settled,
-- whose course's guarantor has not given his statement yet: to the guarantor, each course once
SELECT 'ZADOSTI' AS typ_notifikace,
       NULL AS os_cislo, NULL AS osobidno,
       u.garant_ucitidno AS ucitidno,
       NULL AS stagusername, NULL AS osobidno_uch, NULL AS stpoidno, NULL AS absidno, NULL AS kontidno,
       'Žádost o uznání předmětu čeká na Vaše vyjádření' AS predmet_cz,
       'A request for recognition of a course awaits your statement' AS predmet_an,
       'Student ' || s.jmeno || ' ' || s.prijmeni || ' (' || z.os_cislo || ') žádá o uznání předmětu ' || u.prac_zkr || '/' || u.zkr_predm
           || ' (žádost podána ' || TO_CHAR(z.datum_podani, 'DD.MM.YYYY') || '). Vyjádřete se prosím k žádosti.' AS telo_cz,
       'Student ' || s.jmeno || ' ' || s.prijmeni || ' (' || z.os_cislo || ') asks for recognition of the course ' || u.prac_zkr || '/' || u.zkr_predm
           || ' (filed on ' || TO_CHAR(z.datum_podani, 'DD.MM.YYYY') || '). Please give your statement.' AS telo_an,
       NULL AS url_template,
       'ZAUP_' || u.zaupidno AS identifikator,
       'cz' AS jazyk,
       NULL AS email_from
  FROM zadosti_uznani_predmetu u
  JOIN zadosti_studenta z ON z.zadidno = u.zadidno
  JOIN studenti s ON s.os_cislo = z.os_cislo
 WHERE z.stav = 'P'
   AND u.vyjadreni IS NULL
   AND z.datum_podani <= TRUNC(SYSDATE) - 7
