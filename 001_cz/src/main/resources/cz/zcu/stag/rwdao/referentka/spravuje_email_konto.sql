-- whether the user (the proxied user of the session, with the roles of his STAG role) manages the e-mail
-- account (1st parameter: KONTIDNO): the count of the account's rows he sees
SELECT COUNT(*)
  FROM EMAIL_KONTA K
 WHERE K.KONTIDNO = ?
