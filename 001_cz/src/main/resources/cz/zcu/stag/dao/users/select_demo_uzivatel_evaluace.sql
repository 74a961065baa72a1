-- The demo user of the evaluation (STAG_UZIVATELE.DEMO_EVALUACE = 'A'; the first by name)
SELECT MIN(s.stag_user_name)
  FROM stag_uzivatele s
 WHERE s.demo_evaluace = 'A'
