-- Fields of study for the suggestion box (at most :do rows from :od + 1), valid in the academic year;
-- condition 0: of the programme :stpridno; 1: of the programmes whose code or name contains
-- :programText; 2: of the faculty :fakulta; 3: valid in the academic year :rok. The names are kept
-- in Czech only (:lang is not used by this schema).
SELECT pk_oboridno, cisoboru, nazev, typ, forma
  FROM (SELECT t.*, ROWNUM AS rn
          FROM (SELECT o.oboridno AS pk_oboridno, o.cisoboru, o.cz_nazev AS nazev, sp.typ, sp.forma
                  FROM obory o
                  JOIN studijni_programy sp ON sp.stpridno = o.stpridno
                 WHERE 1 = 1
--@IF(0)                   AND o.stpridno = :stpridno
--@IF(1)                   AND (UPPER(sp.kodsp_i) LIKE '%' || UPPER(:programText) || '%' OR FN_CS_TO_UPPER_ASC(sp.cz_nazev) LIKE '%' || FN_CS_TO_UPPER_ASC(:programText) || '%')
--@IF(2)                   AND sp.fakulta_sp LIKE UPPER(:fakulta)
--@IF(3)                   AND NVL(o.platny_od, '0000') <= :rok AND (o.neplatny_od IS NULL OR o.neplatny_od > :rok)
                 ORDER BY o.cisoboru, o.cz_nazev) t
         WHERE ROWNUM <= :od + :do)
 WHERE rn > :od
