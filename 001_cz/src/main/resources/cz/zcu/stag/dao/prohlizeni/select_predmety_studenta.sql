-- Subjects the student :os_cislo has enrolled in, with credit and grade, the names in the language
-- :lang; conditions: 0 without the subjects recognised from earlier studies, 1 of the semester
-- :semestr, 2 of the academic year :rok
SELECT z.prac_zkr, z.zkr_predm, z.rok_varianty, z.rok_platnosti, z.semestr,
       DECODE(LOWER(:lang), 'en', NVL(p.an_nazev, p.cz_nazev), p.cz_nazev) AS nazev,
       p.crd AS kredity, p.typ_zk, z.statut, z.uznany, z.zapocet, z.hodnoceni, z.konecne, z.datum_hodnoceni
  FROM zapsane_predmety z
  JOIN predmety p ON p.prac_zkr = z.prac_zkr AND p.zkr_predm = z.zkr_predm AND p.rok_varianty = z.rok_varianty
 WHERE z.os_cislo = :os_cislo
--@IF(0)   AND z.uznany = 'N'
--@IF(1)   AND z.semestr = :semestr
--@IF(2)   AND z.rok_platnosti = :rok
 ORDER BY z.rok_platnosti, z.semestr, z.prac_zkr, z.zkr_predm
