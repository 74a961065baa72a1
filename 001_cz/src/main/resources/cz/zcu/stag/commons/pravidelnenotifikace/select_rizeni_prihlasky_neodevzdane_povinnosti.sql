-- Admission (PravidelneNotifikaceDAOImpl): an applicant's obligation of the application not handed in three
-- days before its date, to the applicant's person; the columns of a notification (PravidelneNotifikaceManagerImpl)
SELECT 'PRIJIMACI_RIZENI' AS typ_notifikace,
       NULL AS os_cislo, NULL AS osobidno, NULL AS ucitidno, NULL AS stagusername,
       p.osobidno AS osobidno_uch,
       NULL AS stpoidno, NULL AS absidno, NULL AS kontidno,
       'Přijímací řízení: blíží se termín odevzdání' AS predmet_cz,
       'Admission: a due date is coming' AS predmet_an,
       'Dosud jste neodevzdal(a): ' || p.nazev || '. Termín odevzdání je ' || TO_CHAR(p.termin, 'DD.MM.YYYY') || '.' AS telo_cz,
       'You have not handed in yet: ' || NVL(p.nazev_en, p.nazev) || '. It is due on ' || TO_CHAR(p.termin, 'DD.MM.YYYY') || '.' AS telo_an,
       NULL AS url_template,
       'PRPO_' || p.prpoidno AS identifikator,
       'cz' AS jazyk,
       NULL AS email_from
  FROM prihlasky_povinnosti p
 WHERE p.odevzdano IS NULL
   AND TRUNC(p.termin) = TRUNC(SYSDATE) + 3
