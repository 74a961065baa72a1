-- Timetable (PravidelneNotifikaceDAOImpl): occurrences of timetable events (CASOPROSTOR, OBSADIL R: the event
-- OBJEKT_IDNO) from today on that were changed and whose students have not been told yet, to each student of
-- the event; CAPRIDNO for the mark update_cp_oznameni_odeslano.sql sets afterwards
SELECT 'ZMROZ' AS typ_notifikace,
       c.capridno AS capridno,
       s.os_cislo AS os_cislo, s.osobidno AS osobidno,
       NULL AS ucitidno, NULL AS stagusername, NULL AS osobidno_uch, NULL AS stpoidno, NULL AS absidno, NULL AS kontidno,
       'Změna rozvrhu: ' || a.prac_zkr || '/' || a.zkr_predm AS predmet_cz,
       'Timetable change: ' || a.prac_zkr || '/' || a.zkr_predm AS predmet_an,
       'Výuka předmětu ' || a.prac_zkr || '/' || a.zkr_predm || ' dne ' || TO_CHAR(c.datum, 'DD.MM.YYYY') || ' od '
           || TO_CHAR(c.skut_hod_od, 'HH24:MI') || ' do ' || TO_CHAR(c.skut_hod_do, 'HH24:MI') || ' proběhne v místnosti '
           || c.zkr_budovy || '-' || c.cislo_mist || '.' AS telo_cz,
       'The class of ' || a.prac_zkr || '/' || a.zkr_predm || ' on ' || TO_CHAR(c.datum, 'DD.MM.YYYY') || ' from '
           || TO_CHAR(c.skut_hod_od, 'HH24:MI') || ' to ' || TO_CHAR(c.skut_hod_do, 'HH24:MI') || ' takes place in the room '
           || c.zkr_budovy || '-' || c.cislo_mist || '.' AS telo_an,
       NULL AS url_template,
       'CAPR_' || c.capridno AS identifikator,
       'cz' AS jazyk,
       NULL AS email_from
  FROM casoprostor c
  JOIN rozvrhove_akce a ON a.roakidno = c.objekt_idno
  JOIN studenti_akci sa ON sa.roakidno = a.roakidno
  JOIN studenti s ON s.os_cislo = sa.os_cislo
 WHERE c.obsadil = 'R'
   AND c.datum_zmeny IS NOT NULL
   AND c.oznameni_odeslano IS NULL
   AND c.datum >= TRUNC(SYSDATE)
 ORDER BY c.capridno, s.os_cislo
