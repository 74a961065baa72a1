-- One consent of a person: its id, the person's id and the table the person is in.
SELECT so.sohlidno, so.osoba_id, so.tabulka
  FROM gdpr_souhlasy_osob so
 WHERE so.sohlidno = :sohlidno
