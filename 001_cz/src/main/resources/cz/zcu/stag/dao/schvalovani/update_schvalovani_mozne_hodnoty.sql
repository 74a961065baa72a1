-- Saves an answer of an approval type
UPDATE schvalovani_mozne_hodnoty
   SET poradi = :poradi, hodnota_cz = :hodnotaCz, hodnota_an = :hodnotaAn, vysvetleni_cz = :vysvetleniCz,
       vysvetleni_an = :vysvetleniAn, lze_zvolit = NVL(:lzeZvolit, 'A'), predpis_idno = :predpisIdno
 WHERE scmhidno = :scmhIdno
