-- The items of the mail register (PODACI_DENIK) with the time limit and delivery of its type with the ids of the list :podeIdnoList
SELECT p.*, t.zakonna_lhuta_na_vyrizeni_dnu, t.dorucovani_pres_eisvs
  FROM podaci_denik p LEFT JOIN spis_typy_dokumentu t ON t.tydoidno = p.tydoidno
 WHERE p.podeidno IN (:podeIdnoList)
