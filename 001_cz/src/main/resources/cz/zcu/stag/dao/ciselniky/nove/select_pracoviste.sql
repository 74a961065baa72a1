-- Code list PRACOVISTE (departments and faculties); attributes NAD_PRAC_ZKR, NAD_FAKULTA (the faculty above),
-- TYP_PRAC, ZKR, NAZEV_2_PAD, NAZEV_3_PAD, CISLO_PRAC
SELECT c.zkr AS "KEY", c.zkr || ' - ' || c.nazev AS valuecs, c.zkr || ' - ' || c.nazev AS valueen, c.platnost, 999 AS poradi,
       c.nad_prac_zkr, CASE WHEN c.typ_prac = 'F' THEN c.zkr ELSE c.nad_prac_zkr END AS nad_fakulta, c.typ_prac, c.zkr,
       c.nazev AS nazev_2_pad, c.nazev AS nazev_3_pad, NULL AS cislo_prac
  FROM cis_pracovist c
--KEY_CONDITION_START: WHERE c.zkr = :KEY
