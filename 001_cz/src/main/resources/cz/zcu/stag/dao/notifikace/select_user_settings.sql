-- the notification settings of a user (his person or teacher: the DAO puts the condition in place of
-- the marker below), one row or none
SELECT N.OSOBIDNO AS osobIdno, N.UCITIDNO AS ucitIdno, N.JAZYK AS jazyk
  FROM NOTIFIKACE_NASTAVENI N
 WHERE
--<WHERE>
