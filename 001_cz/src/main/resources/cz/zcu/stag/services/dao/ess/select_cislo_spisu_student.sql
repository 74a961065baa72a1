-- The number of the student's case file (STUDENTI.CISLO_SPISU)
SELECT cislo_spisu FROM studenti WHERE os_cislo = :os_cislo AND cislo_spisu IS NOT NULL
