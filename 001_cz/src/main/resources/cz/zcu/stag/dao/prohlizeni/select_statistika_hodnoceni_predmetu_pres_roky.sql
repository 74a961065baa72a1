-- Final grades of the subjects of the department :p_prac_zkr (condition 0: only the subject
-- :p_zkr_predm) over the academic years: how many students got each grade (the grade's name in the
-- language :lang, code list ZNAMKA)
SELECT zp.rok_platnosti, zp.prac_zkr, zp.zkr_predm, zp.hodnoceni,
       (SELECT DECODE(LOWER(:lang), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'ZNAMKA' AND c.klic = zp.hodnoceni) AS hodnoceni_nazev,
       COUNT(*) AS pocet
  FROM zapsane_predmety zp
 WHERE zp.prac_zkr = :p_prac_zkr
   AND zp.konecne = 'A'
--@IF(0)   AND zp.zkr_predm = :p_zkr_predm
 GROUP BY zp.rok_platnosti, zp.prac_zkr, zp.zkr_predm, zp.hodnoceni
 ORDER BY zp.rok_platnosti, zp.zkr_predm, zp.hodnoceni
