-- Requested times of teachers for the timetable (ROZVRH_POZADAVKY_CASU, e.g. consultation hours, TYP_OMEZENI 3)
-- with the teacher's columns (ucitel_*). Conditions: 2 teacher :ucitIdno, 3 department :katedra, 4 faculty
-- :fakulta (of the teacher's department), 5 kind :typOmezeni, 6 academic year :rok (and semester :semestr if given).
SELECT pc.ucpcidno, pc.rok_platnosti, pc.semestr, pc.ucitidno, pc.den, pc.tyden, pc.tyden_od, pc.tyden_do, pc.cas_od, pc.cas_do,
       pc.poznamka, pc.autorizovano, pc.akceptovano, pc.typ_omezeni, pc.owner,
       CAST(NULL AS DATE) AS datum_od, CAST(NULL AS DATE) AS datum_do, CAST(NULL AS DATE) AS datum,
       u.ucitidno AS ucitel_ucitidno, u.jmeno AS ucitel_jmeno, u.prijmeni AS ucitel_prijmeni, u.platnost AS ucitel_platnost,
       'A' AS ucitel_zamestnanec, u.titul_pred AS ucitel_titul_pred, u.titul_za AS ucitel_titul_za,
       CAST(NULL AS NUMBER(3)) AS ucitel_podil_na_vyuce
  FROM rozvrh_pozadavky_casu pc
  JOIN ucitele u ON u.ucitidno = pc.ucitidno
 WHERE 1 = 1
/*@IF(2)
   AND pc.ucitidno = :ucitIdno
*/
/*@IF(3)
   AND u.prac_zkr = :katedra
*/
/*@IF(4)
   AND u.prac_zkr IN (SELECT w.zkr FROM cis_pracovist w WHERE w.zkr = :fakulta OR w.nad_prac_zkr = :fakulta)
*/
/*@IF(5)
   AND pc.typ_omezeni = :typOmezeni
*/
/*@IF(6)
   AND pc.rok_platnosti = :rok AND (:semestr IS NULL OR pc.semestr = :semestr)
*/
 ORDER BY pc.den, pc.cas_od
