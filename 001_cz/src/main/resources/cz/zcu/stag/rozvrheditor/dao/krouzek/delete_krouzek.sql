DELETE FROM krouzky WHERE kod = :kod AND rok_platnosti = :rokPlatnosti
