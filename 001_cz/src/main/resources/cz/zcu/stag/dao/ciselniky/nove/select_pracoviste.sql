-- Code list PRACOVISTE (workplaces: university, faculties, departments): key the abbreviation, the name,
-- the superior workplace and the faculty above a department, the kind (TYP_PRAC: F faculty, K department)
SELECT p.zkr AS "KEY", p.nazev AS valuecs, p.nazev AS valueen, p.platnost AS platnost,
       p.nad_prac_zkr AS nad_prac_zkr,
       CASE WHEN p.typ_prac = 'F' THEN p.zkr
            ELSE (SELECT nad.zkr FROM cis_pracovist nad WHERE nad.zkr = p.nad_prac_zkr AND nad.typ_prac = 'F') END AS nad_fakulta,
       p.typ_prac AS typ_prac, p.zkr AS zkr, p.nazev AS nazev_2_pad, p.nazev AS nazev_3_pad, CAST(NULL AS VARCHAR2(10)) AS cislo_prac
  FROM cis_pracovist p
