-- The delivery date of the document, when it has none yet
UPDATE podaci_denik SET datum_doruceni = :datumDoruceni WHERE podeidno = :podeIdno AND datum_doruceni IS NULL
