-- Calendar days from the 2nd to the 3rd parameter (both inclusive), with the names of the day, of
-- the timetable day and of the period type in the language of the 1st parameter (cs, en)
SELECT k.datum,
       k.rok_platnosti,
       k.den,
       (SELECT c.hodnota FROM ciselnik c WHERE c.domena = l.domena_den AND c.klic = k.den) AS den_nazev,
       k.rozvrh_den,
       (SELECT c.hodnota FROM ciselnik c WHERE c.domena = l.domena_den AND c.klic = k.rozvrh_den) AS rozvrh_den_nazev,
       k.typ_rozvrh_dne,
       (SELECT c.hodnota FROM ciselnik c WHERE c.domena = l.domena_typ AND c.klic = k.typ_rozvrh_dne) AS typ_rozvrh_dne_nazev,
       DECODE(SUBSTR(k.typ_rozvrh_dne, 1, 1), 'Z', 'ZS', 'LS') AS semestr,
       k.typ_tydne,
       k.cislo_tydne,
       k.poznamka
  FROM kalendar k
 CROSS JOIN (SELECT DECODE(LOWER(?), 'en', 'DEN_EN', 'DEN') AS domena_den,
                    'TYP_ROZVRH_DNE' AS domena_typ
               FROM dual) l
 WHERE k.datum BETWEEN TRUNC(CAST(? AS DATE)) AND TRUNC(CAST(? AS DATE))
 ORDER BY k.datum
