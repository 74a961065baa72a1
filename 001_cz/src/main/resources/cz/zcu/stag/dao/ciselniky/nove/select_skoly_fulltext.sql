-- Code list SKOLA_FULLTEXT (universities, searched by any word of the name) for the search index
SELECT TO_CHAR(s.skolaidno) AS "KEY", s.nazev AS valuecs, NVL(s.nazev_en, s.nazev) AS valueen, 'A' AS platnost, 999 AS poradi,
       s.mesto AS mesto_skoly, TO_CHAR(s.statidno) AS statidno, s.adresa AS ulice_cislo, NULL AS psc, NULL AS zkr_skoly, NULL AS hei_id
  FROM skoly s
 ORDER BY s.nazev
