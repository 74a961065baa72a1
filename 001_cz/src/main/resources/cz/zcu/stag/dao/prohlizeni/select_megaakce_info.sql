-- A group of timetable events taught together (:par_skraidno) with its planned capacity and
-- occupancy and its events' subjects (the names in the language :lang)
SELECT sa.skraidno, sa.plan, sa.obsazeni, sa.owner,
       (SELECT LISTAGG(ra.prac_zkr || '/' || ra.zkr_predm, ', ') WITHIN GROUP (ORDER BY ra.prac_zkr, ra.zkr_predm)
          FROM rozvrhove_akce ra WHERE ra.skraidno = sa.skraidno) AS predmety,
       (SELECT MIN(DECODE(LOWER(:lang), 'en', NVL(pr.an_nazev, pr.cz_nazev), pr.cz_nazev))
          FROM rozvrhove_akce ra JOIN predmety pr ON pr.prac_zkr = ra.prac_zkr AND pr.zkr_predm = ra.zkr_predm AND pr.rok_varianty = ra.rok_varianty
         WHERE ra.skraidno = sa.skraidno) AS predmet_nazev
  FROM skupiny_akci sa
 WHERE TO_CHAR(sa.skraidno) = :par_skraidno
