-- Code list STRED_SKOLA (secondary schools, keyed by their IZO) for the search index: valid while not closed
SELECT s.izo AS "KEY", s.nazev || ', ' || s.mesto AS valuecs, s.nazev || ', ' || s.mesto AS valueen,
       CASE WHEN s.zrusena_rok IS NULL THEN 'A' ELSE 'N' END AS platnost, 999 AS poradi,
       s.nazev AS nazev_skoly, s.ulice AS ulice, NULL AS cislo_ulice, s.psc AS psc,
       (SELECT MIN(TO_CHAR(o.obecidno)) FROM cis_obci o WHERE o.nazev = s.mesto) AS obec_idno, s.izo AS red_izo,
       TO_CHAR(s.zrizena_rok) AS platnost_rok_od, TO_CHAR(s.zrusena_rok) AS platnost_rok_do, NULL AS rok_maturity
  FROM stredni_skoly s
 ORDER BY s.nazev
