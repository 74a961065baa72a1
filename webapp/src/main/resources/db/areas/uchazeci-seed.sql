-- Applicants (made up; run after uchazeci-schema.sql and the seed of the documents and log-in areas): the applicant
-- Petra Odvolávající (person 503, e-mail account odvolani@example.org / heslo1234) and her e-application 503 to the
-- programme 9001 of FAV in 2026 with its case file SP-2026-0503, a grade she entered and the application's fee (unpaid);
-- the decision not to admit her (register item 9502, delivered, in her case file as the records service last gave it)
-- and her submitted appeal against it with its certificate (item 9503); the decision on the fee of her application
-- (item 9504, delivered), whose right of appeal she may waive
INSERT INTO UCHAZECI_OSOBY (OSOBIDNO, JMENO, PRIJMENI, DATUM_NAROZENI, MISTO_NAROZENI) VALUES (503, 'Petra', 'Odvolávající', DATE '2007-05-12', 'Plzeň');
INSERT INTO EMAIL_KONTA (KONTIDNO, EMAIL, JMENO, PRIJMENI, HESLO_CRYPT, HESLO_SALT, HESLO_NASTAVENO, URL_PLATNOST_DO, DATUM_VYTVORENI, OSOBIDNO)
	VALUES (903, 'odvolani@example.org', 'Petra', 'Odvolávající', '$6$a1b2c3d4e5f6g$yvJacm.SSNlymkNpxnVVMlsj3WxjFrkzEMN5Z2MGzMMgL0ZLkurdkhg9RP9KvELJ5sBSV4pCIymhZecvSwj4c/', '$6$a1b2c3d4e5f6g', 'A',
	        DATE '2040-12-31', DATE '2026-02-01', 503);
INSERT INTO EPR_PRIHLASKY (UCHAZEC_IDNO, OSOB_IDNO, GLOBAL_IDNO, ROK, PRAC_ZKR, PRIJATA, CISLO_SPISU) VALUES (503, 503, 9001, '2026', 'FAV', 'N', 'SP-2026-0503');
INSERT INTO EPR_ZNAMKY (UCHAZEC_IDNO, PREDMET_IDNO, HODNOTA, DATE_OF_INSERT) VALUES (503, 1, 1.5, DATE '2026-02-01');
INSERT INTO PZ_PLATBY (PLATBA_IDNO, UCHAZEC_IDNO, NAZEV, CASTKA, ROK_PLATNOSTI, SPEC_SYMBOL, VAR_SYMBOL, KONST_SYMBOL, UCET_MENA, STAV)
	VALUES (503, 503, 'Poplatek za přijímací řízení', 700, '2026', '503', '2026000503', '0308', 'CZK', 3);
INSERT INTO PODACI_DENIK (PODEIDNO, IDENTIFIKATOR, CISLO_JEDNACI, CISLO_PISEMNOSTI, CISLO_SPISU, DATUM_ODESLANI, DATUM_DORUCENI, UCHAZEC_IDNO_PRRW, FAKULTA, TYDOIDNO, VEC)
	VALUES (9502, 'PIS-9502', 'ZCU/0902/2026', 'PIS-9502', 'SP-2026-0503', SYSDATE - 9, SYSDATE - 8, 503, 'FAV', 1, 'Rozhodnutí o nepřijetí ke studiu');
INSERT INTO PODACI_DENIK (PODEIDNO, IDENTIFIKATOR, DATE_OF_INSERT, CISLO_JEDNACI, CISLO_PISEMNOSTI, CISLO_SPISU, UCHAZEC_IDNO_PRRW, FAKULTA, TYDOIDNO, VEC, PODEIDNO_PREDCHOZI)
	VALUES (9503, 'PIS-9503', SYSDATE - 6, 'ZCU/0903/2026', 'PIS-9503', 'SP-2026-0503', 503, 'FAV', 2, 'Odvolání proti Rozhodnutí o nepřijetí ke studiu', 9502);
INSERT INTO PODACI_DENIK (PODEIDNO, IDENTIFIKATOR, CISLO_JEDNACI, CISLO_PISEMNOSTI, CISLO_SPISU, DATUM_ODESLANI, DATUM_DORUCENI, UCHAZEC_IDNO_PRRW, FAKULTA, TYDOIDNO, VEC)
	VALUES (9504, 'PIS-9504', 'ZCU/0904/2026', 'PIS-9504', 'SP-2026-0503', SYSDATE - 3, SYSDATE - 2, 503, 'FAV', 1, 'Rozhodnutí o poplatku za přijímací řízení');
INSERT INTO ODVOLANI (PODEIDNO, ROZSAH_ODVOLANI, ODUVODNENI, PODANO) VALUES (9502, 'celé rozhodnutí', 'Přijímací zkoušku jsem konala v náhradním termínu.', SYSDATE - 6);
INSERT INTO SPIS_OBSAH_SPISU (KLIC, OBSAH_SPISU_STREAM, OBSAH_SPISU_NACTEN, POCET_PISEMNOSTI, DOBA_NACTENI_MS)
	VALUES ('u_503', STRINGTOUTF8('[{"idPisemnost":"PIS-9504","smerSkolaStudentovi":true,"vec":"Rozhodnutí o poplatku za přijímací řízení","cisloJednaci":"ZCU/0904/2026","podeIdno":9504,"tydoIdno":1,"soubory":[{"idSoubor":"SOU-9504","nazev":"poplatek.pdf","mime":"application/pdf"}]},{"idPisemnost":"PIS-9502","smerSkolaStudentovi":true,"vec":"Rozhodnutí o nepřijetí ke studiu","cisloJednaci":"ZCU/0902/2026","podeIdno":9502,"tydoIdno":1,"soubory":[{"idSoubor":"SOU-9502","nazev":"rozhodnuti.pdf","mime":"application/pdf"}]}]'), SYSDATE, 2, 700);
-- the applicant's log-in to the portal (the container's login, password = login name): the login name of her e-mail
-- account, which the user manager loads as the account's role EM
INSERT INTO PORTAL_UZIVATELE (LOGIN, HESLO, ROLE) VALUES ('email_account_903', 'email_account_903', 'pluto');
