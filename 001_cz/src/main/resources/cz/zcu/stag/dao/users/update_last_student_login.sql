-- Records the last login of a student: the address (1st parameter) of the student (2nd parameter)
UPDATE studenti
   SET posledni_prihlaseni = SYSDATE,
       posledni_ip = ?
 WHERE os_cislo = ?
