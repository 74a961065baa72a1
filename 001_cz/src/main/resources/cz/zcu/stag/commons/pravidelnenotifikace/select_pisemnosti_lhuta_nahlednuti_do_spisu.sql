-- Documents (PravidelneNotifikaceDAOImpl): the last day on which the student may inspect his case file after a
-- delivered document of a type with such a time limit (SPIS_TYPY_DOKUMENTU.LHUTA_NAHLEDNUTI_DNU days from its
-- delivery), to the student
SELECT 'PISEMNOSTI' AS typ_notifikace,
       s.os_cislo AS os_cislo, s.osobidno AS osobidno,
       NULL AS ucitidno, NULL AS stagusername, NULL AS osobidno_uch, NULL AS stpoidno, NULL AS absidno, NULL AS kontidno,
       'Poslední den pro nahlédnutí do spisu' AS predmet_cz,
       'Last day to inspect your case file' AS predmet_an,
       'K písemnosti ' || d.cislo_jednaci || ' (' || d.vec || ') můžete nahlédnout do spisu nejpozději '
           || TO_CHAR(TRUNC(d.datum_doruceni) + ty.lhuta_nahlednuti_dnu - 1, 'DD.MM.YYYY') || '.' AS telo_cz,
       'You may inspect your case file on the document ' || d.cislo_jednaci || ' (' || d.vec || ') until '
           || TO_CHAR(TRUNC(d.datum_doruceni) + ty.lhuta_nahlednuti_dnu - 1, 'DD.MM.YYYY') || '.' AS telo_an,
       NULL AS url_template,
       'PODE_' || d.podeidno AS identifikator,
       'cz' AS jazyk,
       NULL AS email_from
  FROM podaci_denik d
  JOIN spis_typy_dokumentu ty ON ty.tydoidno = d.tydoidno
  JOIN studenti s ON s.os_cislo = d.os_cislo
 WHERE d.datum_doruceni IS NOT NULL
   AND ty.lhuta_nahlednuti_dnu IS NOT NULL
   AND TRUNC(d.datum_doruceni) + ty.lhuta_nahlednuti_dnu - 1 = TRUNC(SYSDATE)
