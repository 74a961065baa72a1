-- Forbidden-rules of events (:roakIdnos)
SELECT za.zaak_id, za.zak_pov, za.rocnik, za.stpr_stpridno, za.komb_kombidno, za.obor_oboridno, za.roak_roakidno,
       za.misto, za.fakulta, za.forma, za.typ
  FROM zakazane_akce za
 WHERE za.roak_roakidno IN (:roakIdnos)
 ORDER BY za.roak_roakidno, za.zaak_id
