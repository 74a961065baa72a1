-- Rooms free in a semester on a day of the week in teaching hours: as
-- select_volne_mistnosti_semestr_cas, the time given by the hours from .. to of a time series
-- (časová řada). The parameters, in order, are taken into the row p: the language, type, capacity,
-- building, locality, semester, year, semester, year, day, semester, kind of weeks, time series,
-- hour from, time series, hour to, year
SELECT m.zkr_budovy, m.cislo_mist, m.kapacita, m.typ,
       (SELECT DECODE(LOWER(p.lang), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYP_MISTNOSTI' AND c.klic = m.typ) AS typ_nazev,
       b.lokalita, m.prac_zkr, m.spol_fond
  FROM mistnosti m
  JOIN budovy b ON b.zkr_budovy = m.zkr_budovy
 CROSS JOIN (SELECT x.*,
                    (SELECT TO_CHAR(cr.cas_od, 'HH24:MI') FROM casove_rady cr WHERE cr.kod = x.rada AND cr.hodina = x.hod_od) AS cas_od,
                    (SELECT TO_CHAR(cr.cas_do, 'HH24:MI') FROM casove_rady cr WHERE cr.kod = x.rada2 AND cr.hodina = x.hod_do) AS cas_do
               FROM (SELECT CAST(? AS VARCHAR2(5)) AS lang, CAST(? AS VARCHAR2(10)) AS typ, CAST(? AS NUMBER) AS kapacita,
                            CAST(? AS VARCHAR2(10)) AS budova, CAST(? AS VARCHAR2(10)) AS lokalita,
                            CAST(? AS VARCHAR2(2)) AS semestr, CAST(? AS VARCHAR2(4)) AS rok,
                            CAST(? AS VARCHAR2(2)) AS semestr2, CAST(? AS VARCHAR2(4)) AS rok2,
                            CAST(? AS VARCHAR2(2)) AS den, CAST(? AS VARCHAR2(2)) AS semestr3, CAST(? AS VARCHAR2(1)) AS tyden,
                            CAST(? AS VARCHAR2(10)) AS rada, CAST(? AS NUMBER) AS hod_od,
                            CAST(? AS VARCHAR2(10)) AS rada2, CAST(? AS NUMBER) AS hod_do,
                            CAST(? AS VARCHAR2(4)) AS rok3
                       FROM dual) x) p
 WHERE NVL(m.typ, '-') LIKE NVL(p.typ, '%')
   AND NVL(m.kapacita, 0) >= NVL(p.kapacita, 0)
   AND m.zkr_budovy LIKE NVL(UPPER(p.budova), '%')
   AND b.lokalita LIKE NVL(p.lokalita, '%')
   AND NVL(m.v_provozu_od, DATE '1900-01-01') <= (SELECT MAX(k.datum) FROM kalendar k WHERE k.rok_platnosti = p.rok AND SUBSTR(k.typ_rozvrh_dne, 1, 1) = SUBSTR(p.semestr, 1, 1))
   AND NVL(m.v_provozu_do, DATE '9999-12-31') >= (SELECT MIN(k.datum) FROM kalendar k WHERE k.rok_platnosti = p.rok2 AND SUBSTR(k.typ_rozvrh_dne, 1, 1) = SUBSTR(p.semestr2, 1, 1))
   AND NOT EXISTS (SELECT 1 FROM rozvrhove_akce ra
                    WHERE ra.zkr_budovy = m.zkr_budovy AND ra.cislo_mist = m.cislo_mist AND ra.platnost = 'A'
                      AND ra.den = p.den AND ra.semestr = p.semestr3 AND ra.rok_platnosti = p.rok3
                      AND (ra.tyden = 'K' OR NVL(p.tyden, 'K') IN ('K', ra.tyden))
                      AND (p.cas_od IS NULL OR TO_CHAR(ra.skut_hod_do, 'HH24:MI') > p.cas_od)
                      AND (p.cas_do IS NULL OR TO_CHAR(ra.skut_hod_od, 'HH24:MI') < p.cas_do))
--@IF(0)   AND NOT EXISTS (SELECT 1 FROM casoprostor cp JOIN kalendar k ON k.datum = cp.datum WHERE cp.zkr_budovy = m.zkr_budovy AND cp.cislo_mist = m.cislo_mist AND k.rok_platnosti = p.rok3 AND SUBSTR(k.typ_rozvrh_dne, 1, 1) = SUBSTR(p.semestr3, 1, 1) AND k.rozvrh_den = p.den AND (p.cas_od IS NULL OR TO_CHAR(cp.skut_hod_do, 'HH24:MI') > p.cas_od) AND (p.cas_do IS NULL OR TO_CHAR(cp.skut_hod_od, 'HH24:MI') < p.cas_do))
 ORDER BY m.zkr_budovy, m.cislo_mist
