-- the photos kept from the photo API before the time :1
DELETE FROM OSOBY_FOTO WHERE DATUM_VLOZENI < ?
