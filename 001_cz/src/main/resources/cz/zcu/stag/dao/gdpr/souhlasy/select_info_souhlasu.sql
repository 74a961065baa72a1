-- Texts of the consent type :souhidno in the language :lang.
SELECT DECODE(:lang, 'en', NVL(s.osloveni_an, s.osloveni), s.osloveni) AS osloveni,
       DECODE(:lang, 'en', NVL(s.text_souhlasu_an, s.text_souhlasu), s.text_souhlasu) AS text_souhlasu,
       DECODE(:lang, 'en', NVL(s.co_bude_zpracovavano_an, s.co_bude_zpracovavano), s.co_bude_zpracovavano) AS co_bude_zpracovavano,
       DECODE(:lang, 'en', NVL(s.ucel_zpracovani_an, s.ucel_zpracovani), s.ucel_zpracovani) AS ucel_zpracovani,
       s.doba_relativni_dat_ukonceni,
       DECODE(:lang, 'en', NVL(s.pouceni_an, s.pouceni), s.pouceni) AS pouceni,
       s.tabulka
  FROM gdpr_souhlasy s
 WHERE s.souhidno = :souhidno
