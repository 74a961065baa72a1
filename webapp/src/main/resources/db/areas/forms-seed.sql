-- Seed rows of the area "forms" (the web-forms core's search pages, bean editor, visualisation, data
-- transfer, EWP update): small and made up.

-- ISCED codes of the fields of education (ISCEDSearchPage, code list ISCED)
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, POM_HODNOTA, PORADI) VALUES ('ISCED', '0541', 'Matematika', 'Mathematics', '2013', 1);
INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, HODNOTA_EN, POM_HODNOTA, PORADI) VALUES ('ISCED', '0613', 'Vývoj a analýza software a aplikací', 'Software and applications development and analysis', '2013', 2);

-- a field of study of the sample grammar school (OBOR_SS_VAZBA_SS)
INSERT INTO OBORY_SS_SKOLY (IZO, KOD_OBORU, PLATNOST_OD, PLATNOST_DO) VALUES ('000000001', '7941K41', DATE '1990-09-01', NULL);
