INSERT INTO krouzky_akci (roakidno, kod, rok_platnosti) VALUES (?, ?, ?)
