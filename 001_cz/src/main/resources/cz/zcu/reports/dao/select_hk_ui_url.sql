-- The address of the user interface of the mass correspondence module (the university parameter HK_UI_URL) for the
-- teacher (1st bind: UCITIDNO) in the signing application (2nd bind 'A') or in the mass correspondence ('N'); no row
-- without the parameter
SELECT p.hodnota_text || '?ucitidno=' || CAST(? AS VARCHAR2(10)) || '&podepisovani=' || CAST(? AS VARCHAR2(1))
  FROM parametry_stagu p
 WHERE p.nazev = 'HK_UI_URL' AND p.pracoviste IS NULL
