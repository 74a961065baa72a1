UPDATE zakazane_akce
   SET zak_pov = :zakazanaDB,
       rocnik = :rocnik,
       stpr_stpridno = :stprIdno,
       komb_kombidno = :kombIdno,
       obor_oboridno = :oborIdno,
       misto = :misto,
       fakulta = :fakulta,
       forma = :forma,
       typ = :typ
 WHERE zaak_id = :zaakIdno
