-- Answers of the approval types; conditions in the order of SchvalovaniMozneHodnotyDAO: 0 the answer
-- :scmhIdno, 1 of the type :schtIdno
SELECT h.scmhidno AS scmhIdno, h.schtidno AS schtIdno, h.poradi, h.hodnota_cz AS hodnotaCz, h.hodnota_an AS hodnotaAn,
       h.vysvetleni_cz AS vysvetleniCz, h.vysvetleni_an AS vysvetleniAn, h.lze_zvolit AS lzeZvolit, h.predpis_idno AS predpisIdno
  FROM schvalovani_mozne_hodnoty h
 WHERE 1 = 1
--@IF(0)   AND h.scmhidno = :scmhIdno
--@IF(1)   AND h.schtidno = :schtIdno
 ORDER BY h.schtidno, h.poradi, h.scmhidno
