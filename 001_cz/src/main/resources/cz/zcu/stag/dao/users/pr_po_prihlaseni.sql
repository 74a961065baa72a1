-- What the database does after a student (1st parameter) has logged in
CALL PR_PO_PRIHLASENI(?)
