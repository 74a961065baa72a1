-- The state (code list STAV_CASOPROSTORU), note and substitute teacher of the occurrence :p_capridno of a
-- timetable event (CASOPROSTOR, OBSADIL 'R')
UPDATE casoprostor
   SET stav = :p_stavCasoprostoru,
       poznamka = :p_poznamka,
       ucitidno_zastup = :p_ucitidno_zastup
 WHERE capridno = :p_capridno
   AND obsadil = 'R'
