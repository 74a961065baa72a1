-- Whether the agreement of the mobility contract ? is signed (signed = A): condition 0 by us, 1 by the
-- partner, 2 in its current version
SELECT CASE WHEN 1 = 1
--@IF(0)     AND i.podpis_nas IS NOT NULL
--@IF(1)     AND i.podpis_partner IS NOT NULL
--@IF(2)     AND i.aktualni_verze = 'A'
            THEN 'A' ELSE 'N' END AS signed
  FROM ewp_iia i
 WHERE i.mosmidno = ?
