-- The faculty of the student :osCislo (whose case file a faculty's study officer may see)
SELECT fakulta FROM studenti WHERE os_cislo = :osCislo
