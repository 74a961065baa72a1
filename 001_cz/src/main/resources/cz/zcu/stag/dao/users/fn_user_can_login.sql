-- 1 when the user (1st parameter) can log in to the database with the password (2nd parameter), else 0
SELECT FN_USER_CAN_LOGIN(?, ?) FROM dual
