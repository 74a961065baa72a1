-- One exam term (the last bind value: TERMIDNO) with its subject, examiner, room and counts; the
-- first eight bind values are the language of the texts (cs/en); the term's start as a date and time
-- (datum_a_cas_zacatku_terminu, hod_od the time), the start of the enrolment to it (datum_start) and its group of terms
-- (fk_grteidno)
SELECT t.termidno, t.prac_zkr AS fk_prac_zkr, t.zkr_predm AS fk_zkr_predm, t.rok_platnosti AS fk_rok_varianty,
       t.rok_platnosti, t.semestr, t.typ_terminu, t.datum, TO_CHAR(t.datum, 'DD.MM.YYYY') AS datum_text,
       TO_CHAR(t.cas_od, 'HH24:MI') AS cas_od, TO_CHAR(t.cas_do, 'HH24:MI') AS cas_do,
       t.zkr_budovy, t.cislo_mist, t.limit, t.opravny, t.platnost, t.poznamka, t.ucitidno,
       DECODE(LOWER(?), 'en', NVL(p.an_nazev, p.cz_nazev), p.cz_nazev) AS nazev_predmetu,
       DECODE(LOWER(?), 'en', NVL(ct.hodnota_en, ct.hodnota), ct.hodnota) AS typ_terminu_nazev,
       DECODE(LOWER(?), 'en', 'Examiner', 'Zkoušející') AS ucitel_popis,
       TRIM(u.titul_pred || ' ' || u.jmeno || ' ' || u.prijmeni || ' ' || u.titul_za) AS ucitel,
       DECODE(LOWER(?), 'en', 'Room', 'Místnost') AS mistnost_popis,
       DECODE(LOWER(?), 'en', 'yes', 'ano') AS ano,
       DECODE(LOWER(?), 'en', 'no', 'ne') AS ne,
       DECODE(LOWER(?), 'en', 'en', 'cs') AS jazyk,
       DECODE(LOWER(?), 'en', 'Date', 'Datum') AS datum_popis,
       (SELECT COUNT(*) FROM studenti_terminu st WHERE st.termidno = t.termidno AND st.stav = 'S') AS obsazeno,
       (SELECT COUNT(*) FROM fronty_cekatelu fc WHERE fc.termidno = t.termidno) AS ve_fronte,
       NVL(t.cas_od, t.datum) AS hod_od,
       CASE WHEN t.cas_od IS NULL THEN t.datum
            ELSE TO_DATE(TO_CHAR(t.datum, 'YYYY-MM-DD') || ' ' || TO_CHAR(t.cas_od, 'HH24:MI'), 'YYYY-MM-DD HH24:MI') END AS datum_a_cas_zacatku_terminu,
       t.datum_start, t.grteidno AS fk_grteidno
  FROM terminy t
  LEFT JOIN predmety p ON p.prac_zkr = t.prac_zkr AND p.zkr_predm = t.zkr_predm AND p.rok_varianty = t.rok_platnosti
  LEFT JOIN ucitele u ON u.ucitidno = t.ucitidno
  LEFT JOIN ciselnik ct ON ct.domena = 'TYP_TERMINU' AND ct.klic = t.typ_terminu
 WHERE t.termidno = ?
