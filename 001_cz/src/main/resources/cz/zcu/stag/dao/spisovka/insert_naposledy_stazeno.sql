-- A download of a file from the case file view
INSERT INTO spis_nahlizeni_stazeni (dokument_id, os_cislo, uchazec_idno, ip_adresa, podeidno, kdy)
VALUES (:idSoubor, :osCislo, :uchazecIdno, :ipAdresa, :podeIdno, SYSDATE)
