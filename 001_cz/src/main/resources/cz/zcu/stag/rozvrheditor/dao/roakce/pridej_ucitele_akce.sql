INSERT INTO ucitele_akci (roakidno, ucitidno, podil_na_vyuce, poznamka) VALUES (?, ?, ?, ?)
