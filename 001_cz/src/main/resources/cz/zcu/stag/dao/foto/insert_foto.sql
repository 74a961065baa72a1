-- the photo :foto of the person :osobIdno, kept from the photo API (deleted by FotoManagerExternalAPI.deleteOldFotos)
INSERT INTO OSOBY_FOTO (OSOBIDNO, FOTOGRAFIE, DATUM_VLOZENI) VALUES (:osobIdno, :foto, SYSDATE)
