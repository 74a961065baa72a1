-- Changes the e-mail (:email) of the external teacher :ucitidno
UPDATE ucitele
   SET email = :email
 WHERE ucitidno = :ucitidno
   AND externista = 'A'
