DELETE FROM zakazane_akce WHERE zaak_id = ?
