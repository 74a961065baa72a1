-- One occurrence :p_capridno of a timetable event (CASOPROSTOR, OBSADIL 'R'): its event (roakidno), state
-- (code list STAV_CASOPROSTORU, its name in the language :lang), note and substitute teacher, and whether it lies
-- in the past (jiz_v_minulosti A: its date is before today)
SELECT c.capridno, c.objekt_idno AS roakidno, c.datum, TO_CHAR(c.datum, 'DD.MM.YYYY') AS datum_text,
       c.stav, DECODE(LOWER(:lang), 'en', NVL(cs.hodnota_en, cs.hodnota), cs.hodnota) AS stav_nazev,
       c.poznamka, c.ucitidno_zastup,
       CASE WHEN c.datum < TRUNC(SYSDATE) THEN 'A' ELSE 'N' END AS jiz_v_minulosti
  FROM casoprostor c
  LEFT JOIN ciselnik cs ON cs.domena = 'STAV_CASOPROSTORU' AND cs.klic = c.stav
 WHERE c.obsadil = 'R'
   AND c.capridno = :p_capridno
