INSERT INTO krouzky (kod, rok_platnosti, krouzek, skupina, popis, kapacita, misto, rocnik, plachta, owner,
       stpridno, oboridno, kombidno, platnost)
VALUES (:kod, :rokPlatnosti, :krouzek, :skupina, :popis, :kapacita, :misto, :rocnik, :plachta, UPPER(:owner),
       :stprIdno, :oborIdno, :kombIdno, NVL(:platnost, 'A'))
