-- Documents (PravidelneNotifikaceDAOImpl): the student's documents of the mail register settled yesterday that
-- he may see, to the student
SELECT 'PISEMNOSTI' AS typ_notifikace,
       s.os_cislo AS os_cislo, s.osobidno AS osobidno,
       NULL AS ucitidno, NULL AS stagusername, NULL AS osobidno_uch, NULL AS stpoidno, NULL AS absidno, NULL AS kontidno,
       'Vyřízená písemnost ' || d.cislo_jednaci AS predmet_cz,
       'Document settled: ' || d.cislo_jednaci AS predmet_an,
       'Písemnost ' || d.cislo_jednaci || ' (' || d.vec || ') byla vyřízena ' || TO_CHAR(d.datum_vyrizeni, 'DD.MM.YYYY') || '.' AS telo_cz,
       'The document ' || d.cislo_jednaci || ' (' || d.vec || ') was settled on ' || TO_CHAR(d.datum_vyrizeni, 'DD.MM.YYYY') || '.' AS telo_an,
       NULL AS url_template,
       'PODE_' || d.podeidno AS identifikator,
       'cz' AS jazyk,
       NULL AS email_from
  FROM podaci_denik d
  JOIN studenti s ON s.os_cislo = d.os_cislo
 WHERE d.datum_vyrizeni >= TRUNC(SYSDATE) - 1
   AND d.datum_vyrizeni < TRUNC(SYSDATE)
   AND NVL(d.zobrazovat_studentovi, 'A') = 'A'
