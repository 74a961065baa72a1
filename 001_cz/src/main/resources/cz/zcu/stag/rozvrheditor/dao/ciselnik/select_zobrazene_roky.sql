-- Academic years offered in the editor, as code-list items of the domain ROK
SELECT 'ROK' AS domena, r.rok_platnosti AS klic, r.nazev AS hodnota, r.rok_platnosti AS zkratka,
       CAST(NULL AS VARCHAR2(200)) AS pom_hodnota, r.poradi
  FROM akademicke_roky r
 WHERE r.zobrazovat = 'A'
 ORDER BY r.poradi, r.rok_platnosti
