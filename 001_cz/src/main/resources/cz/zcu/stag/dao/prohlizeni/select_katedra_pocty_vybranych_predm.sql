-- For the subjects of the department :PAR_PRAC_ZKR in the academic year :PAR_ROK_PLATNOSTI and
-- semester :PAR_SEMESTR (NULL or % both): how many students chose each of them, by status (names
-- of the subjects in the language :lang)
SELECT zp.zkr_predm,
       (SELECT DECODE(LOWER(:lang), 'en', NVL(p.an_nazev, p.cz_nazev), p.cz_nazev) FROM predmety p
         WHERE p.prac_zkr = zp.prac_zkr AND p.zkr_predm = zp.zkr_predm AND p.rok_varianty = zp.rok_varianty) AS nazev,
       zp.statut, COUNT(*) AS pocet
  FROM zapsane_predmety zp
 WHERE zp.prac_zkr = :PAR_PRAC_ZKR
   AND zp.rok_platnosti = :PAR_ROK_PLATNOSTI
   AND zp.semestr LIKE NVL(:PAR_SEMESTR, '%')
 GROUP BY zp.prac_zkr, zp.zkr_predm, zp.rok_varianty, zp.statut
 ORDER BY zp.zkr_predm, zp.statut
