UPDATE krouzky
   SET krouzek = :krouzek,
       skupina = :skupina,
       popis = :popis,
       kapacita = :kapacita,
       misto = :misto,
       rocnik = :rocnik,
       plachta = :plachta,
       stpridno = :stprIdno,
       oboridno = :oborIdno,
       kombidno = :kombIdno,
       platnost = NVL(:platnost, 'A')
 WHERE kod = :kod
   AND rok_platnosti = :rokPlatnosti
