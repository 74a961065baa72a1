-- The equipment of the room :p_zkr_budovy / :p_cislo_mist: one row per item, with its name in the
-- language :p_lang (code list INVENTAR when the item is a key of it)
SELECT i.polozka,
       NVL((SELECT DECODE(LOWER(:p_lang), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c
             WHERE c.domena = 'INVENTAR' AND c.klic = i.polozka), i.polozka) AS nazev,
       i.pocet
  FROM mistnosti_inventar i
 WHERE i.zkr_budovy = :p_zkr_budovy
   AND i.cislo_mist = :p_cislo_mist
 ORDER BY i.polozka
