-- the photo of the person :1
DELETE FROM OSOBY_FOTO WHERE OSOBIDNO = ?
