DELETE FROM rozvrhove_akce WHERE roakidno = ?
