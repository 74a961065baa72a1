-- Bounds of a semester (:semestr ZS/LS) in an academic year (:rok_platnosti): the weeks and dates
-- given by the parameters ROZVRH_TYDEN_OD_<semestr>, ROZVRH_TYDEN_DO_<semestr>,
-- ROZVRH_DATUM_OD_<semestr>, ROZVRH_DATUM_DO_<semestr> (NULL when not set), and the first and last
-- calendar day of the semester
SELECT (SELECT MAX(p.hodnota_cislo) FROM parametry_stagu p
         WHERE p.nazev = 'ROZVRH_TYDEN_OD_' || UPPER(:semestr) AND p.pracoviste IS NULL AND NVL(p.rok_platnosti, :rok_platnosti) = :rok_platnosti) AS parametr_tyden_od,
       (SELECT MAX(p.hodnota_cislo) FROM parametry_stagu p
         WHERE p.nazev = 'ROZVRH_TYDEN_DO_' || UPPER(:semestr) AND p.pracoviste IS NULL AND NVL(p.rok_platnosti, :rok_platnosti) = :rok_platnosti) AS parametr_tyden_do,
       (SELECT MAX(p.hodnota_datum) FROM parametry_stagu p
         WHERE p.nazev = 'ROZVRH_DATUM_OD_' || UPPER(:semestr) AND p.pracoviste IS NULL AND NVL(p.rok_platnosti, :rok_platnosti) = :rok_platnosti) AS parametr_datum_od,
       (SELECT MAX(p.hodnota_datum) FROM parametry_stagu p
         WHERE p.nazev = 'ROZVRH_DATUM_DO_' || UPPER(:semestr) AND p.pracoviste IS NULL AND NVL(p.rok_platnosti, :rok_platnosti) = :rok_platnosti) AS parametr_datum_do,
       MIN(k.datum) AS obdobi_datum_od,
       MAX(k.datum) AS obdobi_datum_do
  FROM kalendar k
 WHERE k.rok_platnosti = :rok_platnosti
   AND SUBSTR(k.typ_rozvrh_dne, 1, 1) = SUBSTR(UPPER(:semestr), 1, 1)
