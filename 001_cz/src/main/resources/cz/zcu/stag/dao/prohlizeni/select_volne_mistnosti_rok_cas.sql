-- Rooms free on a day (d.m.yyyy) at a time: of the type, with at least the capacity, in the
-- building and locality given (NULL any), in operation on the day, without a valid timetable event
-- taught on that day (by the calendar) overlapping the time from .. to (hh:mi); condition 0: also
-- without one-off bookings (časoprostor) then. The parameters, in order, are taken into the row p:
-- the language, type, capacity, day, day, building, locality, day, academic year (the day's),
-- time from (twice), time to (twice)
SELECT m.zkr_budovy, m.cislo_mist, m.kapacita, m.typ,
       (SELECT DECODE(LOWER(p.lang), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYP_MISTNOSTI' AND c.klic = m.typ) AS typ_nazev,
       b.lokalita, m.prac_zkr, m.spol_fond
  FROM mistnosti m
  JOIN budovy b ON b.zkr_budovy = m.zkr_budovy
 CROSS JOIN (SELECT CAST(? AS VARCHAR2(5)) AS lang, CAST(? AS VARCHAR2(10)) AS typ, CAST(? AS NUMBER) AS kapacita,
                    CAST(? AS VARCHAR2(10)) AS datum, CAST(? AS VARCHAR2(10)) AS datum2,
                    CAST(? AS VARCHAR2(10)) AS budova, CAST(? AS VARCHAR2(10)) AS lokalita,
                    CAST(? AS VARCHAR2(10)) AS datum3, CAST(? AS VARCHAR2(4)) AS rok,
                    CAST(? AS VARCHAR2(5)) AS cas_od, CAST(? AS VARCHAR2(5)) AS cas_od2,
                    CAST(? AS VARCHAR2(5)) AS cas_do, CAST(? AS VARCHAR2(5)) AS cas_do2
               FROM dual) p
 WHERE NVL(m.typ, '-') LIKE NVL(p.typ, '%')
   AND NVL(m.kapacita, 0) >= NVL(p.kapacita, 0)
   AND m.zkr_budovy LIKE NVL(UPPER(p.budova), '%')
   AND b.lokalita LIKE NVL(p.lokalita, '%')
   AND NVL(m.v_provozu_od, DATE '1900-01-01') <= TO_DATE(p.datum, 'DD.MM.YYYY')
   AND NVL(m.v_provozu_do, DATE '9999-12-31') >= TO_DATE(p.datum2, 'DD.MM.YYYY')
   AND (p.rok IS NULL OR EXISTS (SELECT 1 FROM kalendar k WHERE k.datum = TO_DATE(p.datum3, 'DD.MM.YYYY') AND k.rok_platnosti = p.rok))
   AND NOT EXISTS (SELECT 1 FROM rozvrhove_akce ra JOIN kalendar k ON k.datum = TO_DATE(p.datum3, 'DD.MM.YYYY')
                    WHERE ra.zkr_budovy = m.zkr_budovy AND ra.cislo_mist = m.cislo_mist AND ra.platnost = 'A'
                      AND ra.rok_platnosti = k.rok_platnosti AND ra.semestr = SUBSTR(k.typ_rozvrh_dne, 1, 1) || 'S'
                      AND SUBSTR(k.typ_rozvrh_dne, 2, 1) = 'V' AND ra.den = k.rozvrh_den AND ra.tyden IN ('K', k.typ_tydne)
                      AND k.cislo_tydne BETWEEN NVL(ra.tyden_od, 1) AND NVL(ra.tyden_do, 53)
                      AND (p.cas_od IS NULL OR TO_CHAR(ra.skut_hod_do, 'HH24:MI') > p.cas_od)
                      AND (p.cas_do IS NULL OR TO_CHAR(ra.skut_hod_od, 'HH24:MI') < p.cas_do))
--@IF(0)   AND NOT EXISTS (SELECT 1 FROM casoprostor cp WHERE cp.zkr_budovy = m.zkr_budovy AND cp.cislo_mist = m.cislo_mist AND cp.datum = TO_DATE(p.datum3, 'DD.MM.YYYY') AND (p.cas_od IS NULL OR TO_CHAR(cp.skut_hod_do, 'HH24:MI') > p.cas_od) AND (p.cas_do IS NULL OR TO_CHAR(cp.skut_hod_od, 'HH24:MI') < p.cas_do))
 ORDER BY m.zkr_budovy, m.cislo_mist
