-- Code list SKOLA (universities of all states) for the search index, with their town, state and address (the DAO
-- adds the filter and the order)
SELECT TO_CHAR(s.skolaidno) AS "KEY", s.nazev AS valuecs, NVL(s.nazev_en, s.nazev) AS valueen, 'A' AS platnost, 999 AS poradi,
       s.mesto AS mesto_skoly, TO_CHAR(s.statidno) AS statidno, s.adresa AS ulice_cislo, NULL AS psc, NULL AS zkr_skoly,
       NULL AS platnost_rok_od, NULL AS platnost_rok_do, NULL AS hei_id
  FROM skoly s
