-- The name of the database (instance parameter db_name), sent to the ESB connector with each call
SELECT p."VALUE" FROM v$parameter p WHERE p.name = 'db_name'
