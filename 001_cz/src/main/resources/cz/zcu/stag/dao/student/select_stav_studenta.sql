-- the state of the student's study (S studying, P interrupted, ...) of the personal number :1
SELECT STAV FROM STUDENTI WHERE OS_CISLO = ?
