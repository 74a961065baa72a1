-- Qualification theses of the teacher :ucitidno in the relation :vztah (NULL or % any), of the kind
-- :typ, the year :rok_st (assigned or defended; NULL or % any), the state :stav ('X…' all but
-- the state after X), the names in the language :lang; condition 0: only current ones (not
-- defended or cancelled), 1: :stav is 'X' and a state to leave out, 2: only handed in, 3: assigned
-- in the academic year :rokZadaniPrace. :p_ucitidno_user (who asks) is not needed: the list shows
-- nothing hidden from teachers
SELECT DISTINCT kp.adipidno, kp.os_cislo, s.jmeno, s.prijmeni, kp.katedra, kp.typ_prace,
       (SELECT DECODE(LOWER(:lang), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYP_PRACE' AND c.klic = kp.typ_prace) AS typ_prace_nazev,
       DECODE(LOWER(:lang), 'en', NVL(kp.nazev_an, kp.nazev), kp.nazev) AS nazev, kp.stav, kp.rok_zadani, kp.rok_obhajoby, kp.datum_odevzdani, ko.vztah
  FROM kvalifikacni_prace kp
  JOIN kvalifikacni_prace_osoby ko ON ko.adipidno = kp.adipidno
  JOIN studenti s ON s.os_cislo = kp.os_cislo
 WHERE ko.ucitidno = :ucitidno
   AND ko.vztah LIKE NVL(:vztah, '%')
   AND kp.typ_prace LIKE NVL(:typ, '%')
   AND (NVL(:rok_st, '%') = '%' OR kp.rok_zadani = :rok_st OR kp.rok_obhajoby = :rok_st)
--@IF(0)   AND kp.stav NOT IN ('H', 'X')
--@IF(1)   AND kp.stav <> SUBSTR(:stav, 2, 1)
--@IFNOT(1)   AND kp.stav LIKE NVL(:stav, '%')
--@IF(2)   AND kp.datum_odevzdani IS NOT NULL
--@IF(3)   AND kp.rok_zadani = :rokZadaniPrace
 ORDER BY kp.rok_zadani DESC, s.prijmeni, s.jmeno
