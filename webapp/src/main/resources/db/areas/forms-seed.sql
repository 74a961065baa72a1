-- Seed rows of the area "forms" (the web-forms core's search pages, bean editor, visualisation, data
-- transfer, EWP update): small and made up.

-- ISCED codes of the fields of education (ISCEDSearchPage, code list ISCED)
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, PORADI) VALUES ('ISCED', '0541', 'Matematika', 'Mathematics', 1);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, PORADI) VALUES ('ISCED', '0613', 'Vývoj a analýza software a aplikací', 'Software and applications development and analysis', 2);
