DELETE FROM pozadovane_casy WHERE ucpcidno = ?
