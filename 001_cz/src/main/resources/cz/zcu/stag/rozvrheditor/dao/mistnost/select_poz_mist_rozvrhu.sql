-- Room requirements of events (:roakIdno) and of their subjects in the semester (:rokPlatnosti,
-- :semestr), grouped by IDENTIFIKATOR (R<event> or P<department>/<subject>)
SELECT x.*
  FROM (SELECT 'R' || pm.roakidno AS identifikator, pm.dmraidno, pm.prac_zkr, pm.zkr_predm, pm.roakidno, pm.semestr, pm.typ_akce, pm.lokalita, pm.typ_mist,
       pm.zkr_budovy, pm.cislo_mist, pm.poznamka, pm.autorizovano, pm.akceptovano, pm.owner
          FROM pozadovane_mistnosti pm
         WHERE pm.roakidno IN (:roakIdno)
        UNION ALL
        SELECT 'P' || pm.prac_zkr || '/' || pm.zkr_predm AS identifikator, pm.dmraidno, pm.prac_zkr, pm.zkr_predm, pm.roakidno, pm.semestr, pm.typ_akce, pm.lokalita, pm.typ_mist,
       pm.zkr_budovy, pm.cislo_mist, pm.poznamka, pm.autorizovano, pm.akceptovano, pm.owner
          FROM pozadovane_mistnosti pm
         WHERE pm.roakidno IS NULL
           AND pm.rok_platnosti = :rokPlatnosti
           AND NVL(pm.semestr, :semestr) = :semestr
           AND (pm.prac_zkr, pm.zkr_predm) IN (SELECT ra.prac_zkr, ra.zkr_predm FROM rozvrhove_akce ra WHERE ra.roakidno IN (:roakIdno))) x
 ORDER BY x.identifikator, x.typ_akce, x.dmraidno
