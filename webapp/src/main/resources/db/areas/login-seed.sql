-- Log-in methods: e-mail accounts.
--   uchazec@example.org / heslo1234  - an applicant's account with a password (role EM)
--   opusteny@example.org             - an account whose mailed link expired unused (deleted by the
--                                      job EmailAccountAuthManager.deleteUnusedAccounts)
INSERT INTO ROLE_STAGU (ID_ROLE, NAZEV, NAZEV_EN) VALUES ('EM', 'Emailové konto', 'E-mail account');
INSERT INTO EMAIL_KONTA (KONTIDNO, EMAIL, JMENO, PRIJMENI, HESLO_CRYPT, HESLO_SALT, HESLO_NASTAVENO, URL_SECRET, URL_PLATNOST_DO, DATUM_VYTVORENI)
	VALUES (901, 'uchazec@example.org', 'Petra', 'Uchazečová', '$6$a1b2c3d4e5f6g$yvJacm.SSNlymkNpxnVVMlsj3WxjFrkzEMN5Z2MGzMMgL0ZLkurdkhg9RP9KvELJ5sBSV4pCIymhZecvSwj4c/', '$6$a1b2c3d4e5f6g', 'A',
	        'Q7w2Er5tY8uI1oP4aS6dF9gH3jK0lZxC', DATE '2040-12-31', DATE '2026-01-10');
INSERT INTO EMAIL_KONTA (KONTIDNO, EMAIL, JMENO, PRIJMENI, URL_SECRET, URL_PLATNOST_DO, DATUM_VYTVORENI)
	VALUES (902, 'opusteny@example.org', 'Karel', 'Opuštěný', 'M3n5B7v9C1x3Z5l7K9j1H3g5F7d9S1a3', DATE '2026-01-17', DATE '2026-01-10');

-- identity checks of applicants: one running at ZignSec (its session id), one finished long ago whose
-- data the job smazStaraCitlivaDataZtotozneni removes
INSERT INTO UCHAZECI_ZTOTOZNENI (UCHAZEC_OSOB_IDNO, ZTOTOZNENI_STAV, ZTOTOZNENI_DATUM, ZTOTOZNENI_POKUS, ZTOTOZNENI_ID, ZTOTOZNENI_URL, ZTOTOZNENI_SYSTEM)
	VALUES (7001, 'P', DATE '2026-12-01', 1, '3f1c2a9e-5b7d-4c1e-9a2b-0d4e6f8a1b2c', 'http://localhost:8096/scan/3f1c2a9e-5b7d-4c1e-9a2b-0d4e6f8a1b2c', 'zignsec');
INSERT INTO UCHAZECI_ZTOTOZNENI (UCHAZEC_OSOB_IDNO, ZTOTOZNENI_STAV, ZTOTOZNENI_DATUM, ZTOTOZNENI_POKUS, ZTOTOZNENI_ID, ZTOTOZNENI_SYSTEM, ZTOTOZNENI_DATA)
	VALUES (7002, 'A', DATE '2026-01-15', 1, '9b8a7c6d-1e2f-4a3b-8c4d-5e6f7a8b9c0d', 'zignsec', X'7B7D');
INSERT INTO UCHAZECI_ZTOTOZNENI (UCHAZEC_OSOB_IDNO, ZTOTOZNENI_STAV, ZTOTOZNENI_POKUS, ZTOTOZNENI_SYSTEM) VALUES (7003, 'P', 0, 'zignsec');
INSERT INTO UCHAZECI_OSOBY (OSOBIDNO, JMENO, PRIJMENI, DATUM_NAROZENI, MISTO_NAROZENI) VALUES (7003, 'Jana', 'Nováková', DATE '1990-04-01', 'Plzeň');

-- the registry (ISZR): communication on (ISZR_AKTIVNI), reached through the ESB connector of the CMS
-- module at STAG_CMS_URL (the stand-in cz.zcu.stubs.iszr.IszrStandIn on this machine)
INSERT INTO SEZNAM_PARAMETRU (NAZEV, OBLAST, TYP_HODNOTY, UROVEN, VICEPOLOZKOVY, POPIS, POPIS_EN) VALUES ('ISZR_AKTIVNI', 'ISZR', 'T', 'U', 'N', 'Komunikace s ISZR zapnuta (A, C)', 'Communication with the registry on (A, C)');
INSERT INTO SEZNAM_PARAMETRU (NAZEV, OBLAST, TYP_HODNOTY, UROVEN, VICEPOLOZKOVY, POPIS, POPIS_EN) VALUES ('STAG_CMS_URL', 'ISZR', 'T', 'U', 'N', 'Adresa modulu CMS (ESB)', 'Address of the CMS module (ESB)');
INSERT INTO PARAMETRY_STAGU (NAZEV, PRACOVISTE, HODNOTA_TEXT, POPIS) VALUES ('ISZR_AKTIVNI', NULL, 'A', 'Komunikace s ISZR zapnuta');
INSERT INTO PARAMETRY_STAGU (NAZEV, PRACOVISTE, HODNOTA_TEXT, POPIS) VALUES ('STAG_CMS_URL', NULL, 'http://localhost:8099', 'Adresa modulu CMS (ESB)');
