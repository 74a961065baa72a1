-- The day the addressee waived the right of appeal against the document
UPDATE podaci_denik SET vzdani_se_prava_na_odvolani = :vzdaniSePravaNaOdvolani WHERE podeidno = :podeIdno
