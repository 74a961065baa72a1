-- Target groups of the approval types; conditions in the order of SchvalovaniProKohoDAO: 0 the row
-- :scpkIdno, 1 of the type :schtIdno, 2 faculty :fakulta, 3 form :forma, 4 type of study :typ (a group
-- without a faculty, form or type is for any)
SELECT p.scpkidno AS scpkIdno, p.schtidno AS schtIdno, p.fakulta, p.typ, p.forma
  FROM schvalovani_pro_koho p
 WHERE 1 = 1
--@IF(0)   AND p.scpkidno = :scpkIdno
--@IF(1)   AND p.schtidno = :schtIdno
--@IF(2)   AND NVL(p.fakulta, :fakulta) = :fakulta
--@IF(3)   AND NVL(p.forma, :forma) = :forma
--@IF(4)   AND NVL(p.typ, :typ) = :typ
 ORDER BY p.schtidno, p.scpkidno
