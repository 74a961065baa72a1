-- stores how a user wants the notifications of one type delivered (his person or teacher: the DAO
-- puts the condition in place of the marker below)
MERGE INTO NOTIFIKACE_NASTAVENI_TYPU N
USING DUAL
   ON (N.TYP = :typ AND
--<WHERE>
      )
 WHEN MATCHED THEN UPDATE SET N.DORUCENI = :doruceni
 WHEN NOT MATCHED THEN INSERT (OSOBIDNO, UCITIDNO, TYP, DORUCENI) VALUES (:osobIdno, :ucitIdno, :typ, :doruceni)
