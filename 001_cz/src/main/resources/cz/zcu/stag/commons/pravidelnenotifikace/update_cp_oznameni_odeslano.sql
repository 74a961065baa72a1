-- Timetable (PravidelneNotifikaceDAOImpl.updateCasoprostorOznameniOdeslano): the students of the changed
-- occurrence (CAPRIDNO) have been told
UPDATE casoprostor SET oznameni_odeslano = SYSDATE WHERE capridno = ?
