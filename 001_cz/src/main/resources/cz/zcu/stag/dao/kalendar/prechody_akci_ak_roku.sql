-- The periods of the academic year :rokPlatnosti in order (teaching, exams, holidays of each
-- semester): each unbroken run of days of one period type with its first and last day
SELECT p.typ_rozvrh_dne,
       (SELECT c.hodnota FROM ciselnik c WHERE c.domena = 'TYP_ROZVRH_DNE' AND c.klic = p.typ_rozvrh_dne) AS typ_rozvrh_dne_nazev,
       MIN(p.datum) AS datum_od,
       MAX(p.datum) AS datum_do,
       COUNT(*) AS pocet_dnu
  FROM (SELECT k.datum, k.typ_rozvrh_dne,
               ROW_NUMBER() OVER (ORDER BY k.datum)
                 - ROW_NUMBER() OVER (PARTITION BY k.typ_rozvrh_dne ORDER BY k.datum) AS usek
          FROM kalendar k
         WHERE k.rok_platnosti = :rokPlatnosti) p
 GROUP BY p.typ_rozvrh_dne, p.usek
 ORDER BY datum_od
