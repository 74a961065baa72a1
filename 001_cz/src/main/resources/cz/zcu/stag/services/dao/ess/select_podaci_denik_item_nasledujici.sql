-- The item of the mail register (PODACI_DENIK) that follows the item ? (its previous item; e.g. the certificate of an
-- appeal against a decision), with the time limit and delivery of its type
SELECT p.*, t.zakonna_lhuta_na_vyrizeni_dnu, t.dorucovani_pres_eisvs
  FROM podaci_denik p LEFT JOIN spis_typy_dokumentu t ON t.tydoidno = p.tydoidno
 WHERE p.podeidno_predchozi = ?
