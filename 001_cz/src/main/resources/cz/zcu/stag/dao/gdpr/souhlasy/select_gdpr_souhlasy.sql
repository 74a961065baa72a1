-- Consents of a person (GDPR_SOUHLASY_OSOB) with the texts of their type (GDPR_SOUHLASY) in the
-- language :lang; condition 0: by birth number (:rodneCislo), condition 1: by person id (:osobidno)
-- of the table that :typ names (pru = PR_UCHAZECI, pruw = PR_UCHAZECI_WWW). Without either nothing.
SELECT so.sohlidno, so.souhidno,
       DECODE(:lang, 'en', NVL(s.nazev_an, s.nazev), s.nazev) AS nazev,
       so.hodnota, so.datum_vyjadreni_souhlasu, so.datum_odebrani_souhlasu,
       s.smi_odebrat_souhlas
  FROM gdpr_souhlasy_osob so
  JOIN gdpr_souhlasy s ON s.souhidno = so.souhidno
 WHERE 1 = 0
--_SQL_IF_0_
    OR (so.rodne_cislo = :rodneCislo AND so.tabulka IN ('OSOBY', 'STUDENTI'))
--_SQL_END_0_
--_SQL_IF_1_
    OR (so.osoba_id = :osobidno AND so.tabulka = DECODE(:typ, 'pru', 'PR_UCHAZECI', 'pruw', 'PR_UCHAZECI_WWW'))
--_SQL_END_1_
 ORDER BY so.datum_odebrani_souhlasu DESC NULLS FIRST, s.poradi, so.sohlidno
