-- The scope and justification of the appeal (not yet submitted) against the document :podeIdno
UPDATE odvolani SET rozsah_odvolani = :rozsahOdvolani, oduvodneni = :oduvodneni WHERE podeidno = :podeIdno AND podano IS NULL
