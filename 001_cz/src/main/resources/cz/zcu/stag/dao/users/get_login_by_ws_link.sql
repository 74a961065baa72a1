-- The login a WS link (ticket for the web services) of an area (1st parameter) stands for
-- (2nd parameter: the link); only links still valid
SELECT w.login
  FROM ws_linky w
 WHERE w.oblast = ?
   AND w.ws_link = ?
   AND (w.platnost_do IS NULL OR w.platnost_do >= SYSDATE)
