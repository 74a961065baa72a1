-- Subjects by department, abbreviation and variant year (LIKE filters, % = any), names in the
-- language ? (cs/en); VicePredmetuSearchPage reads pk_prac_zkr, pk_zkr_predm, nazev_predmetu, pk_rok_varianty
SELECT p.prac_zkr AS pk_prac_zkr, p.zkr_predm AS pk_zkr_predm, p.rok_varianty AS pk_rok_varianty,
       DECODE(LOWER(?), 'en', NVL(p.an_nazev, p.cz_nazev), p.cz_nazev) AS nazev_predmetu
  FROM predmety p
 WHERE p.prac_zkr LIKE NVL(?, '%')
   AND p.zkr_predm LIKE NVL(?, '%')
   AND p.rok_varianty LIKE NVL(?, '%')
 ORDER BY p.prac_zkr, p.zkr_predm, p.rok_varianty
