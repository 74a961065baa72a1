-- Scholarships (PravidelneNotifikaceDAOImpl): those awarded yesterday, to the student
SELECT 'STIPENDIA' AS typ_notifikace,
       s.os_cislo AS os_cislo, s.osobidno AS osobidno,
       NULL AS ucitidno, NULL AS stagusername, NULL AS osobidno_uch, NULL AS stpoidno, NULL AS absidno, NULL AS kontidno,
       'Přidělení stipendia' AS predmet_cz,
       'Scholarship awarded' AS predmet_an,
       'Bylo Vám přiděleno stipendium ' || st.druh || ' ve výši ' || TO_CHAR(st.castka) || ' Kč.' AS telo_cz,
       'You have been awarded the scholarship ' || NVL(st.druh_en, st.druh) || ' of ' || TO_CHAR(st.castka) || ' CZK.' AS telo_an,
       NULL AS url_template,
       'STIP_' || st.stipidno AS identifikator,
       'cz' AS jazyk,
       NULL AS email_from
  FROM stipendia st
  JOIN studenti s ON s.os_cislo = st.os_cislo
 WHERE st.datum_prideleni >= TRUNC(SYSDATE) - 1
   AND st.datum_prideleni < TRUNC(SYSDATE)
