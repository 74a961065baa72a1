DELETE FROM zakazane_akce WHERE roak_roakidno = ?
