-- Qualification theses of students with the persons tied to them (KVALIFIKACNI_PRACE_OSOBY): of one teacher
-- (block 10, :ucitidno) or of one department (block 11, :pracZkr), filtered by the student's surname, personal
-- number, the theme, type, year assigned or defended, the student's state, the thesis state (:stavPrace, or all
-- but the state after the leading X), the thesis and the theses without a report; vztah_k_dp is the person's
-- relation in the language :lang, in lower case (vedoucí, oponent)
SELECT kp.ADIPIDNO AS adipidno, kp.OS_CISLO AS os_cislo, s.JMENO AS jmeno, s.PRIJMENI AS prijmeni,
	kp.NAZEV AS nazev, kp.NAZEV_AN AS nazev_an, kp.TYP_PRACE AS typ_prace, kp.STAV AS stav_prace,
	kp.ROK_ZADANI AS rok_zadani, kp.ROK_OBHAJOBY AS rok_obhajoby, kp.KATEDRA AS prac_zkr, s.STAV AS stav_studenta,
	ko.UCITIDNO AS ucitidno, ko.VZTAH AS vztah,
	(SELECT LOWER(DECODE(LOWER(:lang), 'en', NVL(c.HODNOTA_EN, c.HODNOTA), c.HODNOTA)) FROM CISELNIK c
	  WHERE c.DOMENA = 'VZTAH_K_PRACI' AND c.KLIC = ko.VZTAH) AS vztah_k_dp
FROM KVALIFIKACNI_PRACE kp
	JOIN STUDENTI s ON s.OS_CISLO = kp.OS_CISLO
	LEFT JOIN KVALIFIKACNI_PRACE_OSOBY ko ON ko.ADIPIDNO = kp.ADIPIDNO
WHERE 1 = 1
/*@IF(0)
	AND UPPER(s.PRIJMENI) LIKE :xprijmeni || '%'
*/
/*@IF(1)
	AND kp.OS_CISLO = :xos_cislo
*/
/*@IF(2)
	AND UPPER(kp.NAZEV) LIKE '%' || :xhl_tema || '%'
*/
/*@IF(3)
	AND kp.TYP_PRACE = :typ_prace
*/
/*@IF(4)
	AND (kp.ROK_ZADANI = :xrok OR kp.ROK_OBHAJOBY = :xrok_obhajoby)
*/
/*@IF(5)
	AND s.STAV = :stavStudenta
*/
/*@IF(6)
	AND kp.STAV = :stavPrace
*/
/*@IF(7)
	AND kp.STAV <> SUBSTR(:stavPrace, 2)
*/
/*@IF(8)
	AND kp.ADIPIDNO = :xadipidno
*/
/*@IF(9)
	AND NOT EXISTS (SELECT 1 FROM VSOU_SOUBORY_SD sd WHERE sd.ADIPIDNO = kp.ADIPIDNO AND sd.TYSOIDNO IN (4, 5))
*/
/*@IF(10)
	AND ko.UCITIDNO = :ucitidno
*/
/*@IF(11)
	AND kp.KATEDRA = :pracZkr
*/
ORDER BY kp.ROK_ZADANI DESC, s.PRIJMENI, kp.ADIPIDNO
