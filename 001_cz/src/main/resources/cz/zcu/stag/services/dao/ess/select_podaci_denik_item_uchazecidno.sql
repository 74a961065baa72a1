-- The items of the mail register (PODACI_DENIK) of the e-application :uchazecIdno with the time limit and delivery of
-- their type, the newest first
SELECT p.*, t.zakonna_lhuta_na_vyrizeni_dnu, t.dorucovani_pres_eisvs
  FROM podaci_denik p LEFT JOIN spis_typy_dokumentu t ON t.tydoidno = p.tydoidno
 WHERE (p.uchazec_idno_prrw = :uchazecIdno OR p.uchazec_idno_prri = :uchazecIdno)
 ORDER BY p.date_of_insert DESC, p.podeidno DESC
