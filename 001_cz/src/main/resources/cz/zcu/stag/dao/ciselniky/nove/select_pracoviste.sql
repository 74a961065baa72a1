-- Code list PRACOVISTE (workplaces: the university, faculties, departments): key, name and the attributes
-- NAD_PRAC_ZKR (the workplace above), NAD_FAKULTA (the faculty it belongs to), TYP_PRAC, ZKR, the name's
-- cases and the workplace number
SELECT c.zkr AS "KEY", c.nazev AS valuecs, c.nazev AS valueen, c.platnost, c.nad_prac_zkr,
       CASE WHEN c.typ_prac = 'F' THEN c.zkr WHEN n.typ_prac = 'F' THEN n.zkr END AS nad_fakulta,
       c.typ_prac, c.zkr, CAST(NULL AS VARCHAR2(200)) AS nazev_2_pad, CAST(NULL AS VARCHAR2(200)) AS nazev_3_pad,
       CAST(NULL AS VARCHAR2(10)) AS cislo_prac
  FROM cis_pracovist c
  LEFT JOIN cis_pracovist n ON n.zkr = c.nad_prac_zkr
--KEY_CONDITION_START: WHERE c.zkr = :KEY
