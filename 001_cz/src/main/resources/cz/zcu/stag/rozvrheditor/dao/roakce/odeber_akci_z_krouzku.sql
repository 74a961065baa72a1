DELETE FROM krouzky_akci WHERE roakidno = ? AND kod = ? AND rok_platnosti = ?
