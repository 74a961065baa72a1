-- Number of CPUs of the database (instance parameter cpu_count)
SELECT CAST(p."VALUE" AS NUMBER(5)) FROM v$parameter p WHERE p.name = 'cpu_count'
