-- the delivery of each notification type a user has chosen (his person or teacher: the DAO puts the
-- condition in place of the marker below)
SELECT N.OSOBIDNO AS osobIdno, N.UCITIDNO AS ucitIdno, N.TYP AS typ, N.DORUCENI AS doruceni
  FROM NOTIFIKACE_NASTAVENI_TYPU N
 WHERE
--<WHERE>
