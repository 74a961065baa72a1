-- Code list PRACOVISTE (departments and faculties); attributes NAD_PRAC_ZKR, TYP_PRAC, ZKR
SELECT c.zkr AS "KEY", c.zkr || ' - ' || c.nazev AS valuecs, c.zkr || ' - ' || c.nazev AS valueen, c.platnost, 999 AS poradi,
       c.nad_prac_zkr, c.typ_prac, c.zkr
  FROM cis_pracovist c
--KEY_CONDITION_START: WHERE c.zkr = :KEY
