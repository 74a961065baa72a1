DELETE FROM ucitele_akci WHERE roakidno = ? AND ucitidno = ?
