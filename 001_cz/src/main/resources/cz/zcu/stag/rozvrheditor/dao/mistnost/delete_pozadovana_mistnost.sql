DELETE FROM pozadovane_mistnosti WHERE dmraidno = ?
