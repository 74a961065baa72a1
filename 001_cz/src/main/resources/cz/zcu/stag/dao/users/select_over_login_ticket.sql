-- The user name a login ticket (1st parameter) was issued for, when the ticket is still valid; the
-- ticket is used up (NULL for an unknown, used or expired ticket)
SELECT PG_LOGIN_TICKETS.over_ticket(?) FROM DUAL
