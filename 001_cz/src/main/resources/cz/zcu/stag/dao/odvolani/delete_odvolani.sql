-- Deletes the appeal (a draft) against the document ?
DELETE FROM odvolani WHERE podeidno = ?
