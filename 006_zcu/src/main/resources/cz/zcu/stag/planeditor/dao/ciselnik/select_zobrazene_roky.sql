-- academic years offered in the year lists (key = first year, value = "2026/2027"), newest first
SELECT 'ROK' AS domena,
       TO_CHAR(r.rok) AS klic,
       TO_CHAR(r.rok) || '/' || TO_CHAR(r.rok + 1) AS hodnota,
       TO_CHAR(r.rok) AS zkratka,
       TO_CHAR(r.rok) AS pom_hodnota,
       NULL AS poradi
  FROM akademicke_roky r
 WHERE r.zobrazit = 'A'
 ORDER BY r.rok DESC
