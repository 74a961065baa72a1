-- the person of the student's personal number :1
SELECT OSOBIDNO FROM STUDENTI WHERE OS_CISLO = ? AND OSOBIDNO IS NOT NULL
