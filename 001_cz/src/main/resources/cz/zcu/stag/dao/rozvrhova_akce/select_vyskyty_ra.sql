-- The occurrences (dates in the room occupation CASOPROSTOR, OBSADIL 'R') of the timetable event
-- :p_roakidno, by date; the day's name and the state's name (code list STAV_CASOPROSTORU) in the language
-- :lang, the note and the substitute teacher of the occurrence
SELECT c.capridno, c.datum, TO_CHAR(c.datum, 'DD.MM.YYYY') AS datum_text, c.den,
       DECODE(LOWER(:lang), 'en', NVL(cd.hodnota_en, cd.hodnota), cd.hodnota) AS den_nazev,
       TO_CHAR(c.skut_hod_od, 'HH24:MI') AS cas_od, TO_CHAR(c.skut_hod_do, 'HH24:MI') AS cas_do,
       c.zkr_budovy, c.cislo_mist, c.additional_info,
       c.stav, DECODE(LOWER(:lang), 'en', NVL(cs.hodnota_en, cs.hodnota), cs.hodnota) AS stav_nazev,
       c.poznamka, c.ucitidno_zastup, TRIM(uz.jmeno || ' ' || uz.prijmeni) AS zastup
  FROM casoprostor c
  LEFT JOIN ciselnik cd ON cd.domena = 'DEN' AND cd.klic = c.den
  LEFT JOIN ciselnik cs ON cs.domena = 'STAV_CASOPROSTORU' AND cs.klic = c.stav
  LEFT JOIN ucitele uz ON uz.ucitidno = c.ucitidno_zastup
 WHERE c.obsadil = 'R'
   AND c.objekt_idno = :p_roakidno
 ORDER BY c.datum, c.skut_hod_od
