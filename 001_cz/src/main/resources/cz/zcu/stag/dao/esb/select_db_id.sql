-- the name of this database (sent with each call of the ESB connector)
SELECT GLOBAL_NAME FROM GLOBAL_NAME
