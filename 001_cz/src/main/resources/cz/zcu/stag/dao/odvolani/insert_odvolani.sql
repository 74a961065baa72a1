-- A new appeal (not yet submitted) against the document :podeIdno with its scope and justification
INSERT INTO odvolani (podeidno, rozsah_odvolani, oduvodneni) VALUES (:podeIdno, :rozsahOdvolani, :oduvodneni)
