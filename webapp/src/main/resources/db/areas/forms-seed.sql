-- Seed rows of the area "forms" (the web-forms core's search pages, bean editor, visualisation, data
-- transfer, EWP update): small and made up.

-- ISCED codes of the fields of education (ISCEDSearchPage, code list ISCED)
INSERT INTO CIS_ISCED (KOD, NAZEV, NAZEV_EN, VERZE, PORADI) VALUES ('0541', 'Matematika', 'Mathematics', '2013', 1);
INSERT INTO CIS_ISCED (KOD, NAZEV, NAZEV_EN, VERZE, PORADI) VALUES ('0613', 'Vývoj a analýza software a aplikací', 'Software and applications development and analysis', '2013', 2);

-- a field of study of the sample grammar school (OBOR_SS_VAZBA_SS)
INSERT INTO OBORY_SS_SKOLY (IZO, KOD_OBORU, PLATNOST_OD, PLATNOST_DO) VALUES ('000000001', '7941K41', DATE '1990-09-01', NULL);

-- approval types (BeanEditor): consent to the processing of personal data (checkbox) and the choice of
-- the accommodation (buttons), with their answers and whom they are for
INSERT INTO SCHVALOVANI_TYPY (SCHTIDNO, NAZEV_CZ, NAZEV_AN, PORADI, SCHVALOVANI_JAK, ZOBRAZIT_KDE, VYSVETLENI_CZ, PLATNOST, ZMENENO)
	VALUES (1, 'Souhlas se zpracováním osobních údajů', 'Consent to the processing of personal data', 1, 'C', 'S', 'Souhlasím se zpracováním osobních údajů.', 'A', DATE '2026-09-01');
INSERT INTO SCHVALOVANI_TYPY (SCHTIDNO, NAZEV_CZ, NAZEV_AN, PORADI, SCHVALOVANI_JAK, ZOBRAZIT_KDE, VYSVETLENI_CZ, PLATNOST, ZMENENO)
	VALUES (2, 'Zájem o ubytování', 'Accommodation', 2, 'V', 'S', 'Máte zájem o ubytování na kolejích?', 'A', DATE '2026-09-01');
INSERT INTO SCHVALOVANI_MOZNE_HODNOTY (SCMHIDNO, SCHTIDNO, PORADI, HODNOTA_CZ, HODNOTA_AN, LZE_ZVOLIT) VALUES (1, 2, 1, 'Ano', 'Yes', 'A');
INSERT INTO SCHVALOVANI_MOZNE_HODNOTY (SCMHIDNO, SCHTIDNO, PORADI, HODNOTA_CZ, HODNOTA_AN, LZE_ZVOLIT) VALUES (2, 2, 2, 'Ne', 'No', 'A');
INSERT INTO SCHVALOVANI_PRO_KOHO (SCPKIDNO, SCHTIDNO, FAKULTA, TYP, FORMA) VALUES (1, 2, 'FAV', 'B', 'P');
