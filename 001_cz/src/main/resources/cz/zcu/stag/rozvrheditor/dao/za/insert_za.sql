INSERT INTO zakazane_akce (zaak_id, roak_roakidno, zak_pov, rocnik, stpr_stpridno, komb_kombidno, obor_oboridno, misto, fakulta, forma, typ)
VALUES (:zaakIdno, :roakIdno, :zakazanaDB, :rocnik, :stprIdno, :kombIdno, :oborIdno, :misto, :fakulta, :forma, :typ)
