-- stores the notification settings of a user (his person or teacher: the DAO puts the condition in
-- place of the marker below): the language of his notifications
MERGE INTO NOTIFIKACE_NASTAVENI N
USING DUAL
   ON (
--<WHERE>
      )
 WHEN MATCHED THEN UPDATE SET N.JAZYK = :jazyk
 WHEN NOT MATCHED THEN INSERT (OSOBIDNO, UCITIDNO, JAZYK) VALUES (:osobIdno, :ucitIdno, :jazyk)
