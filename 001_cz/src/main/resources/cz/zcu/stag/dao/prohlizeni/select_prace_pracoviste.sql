-- Qualification theses of the department :zkr_prac, the year :xrok (assigned; NULL or % any), the
-- kind :xprace (NULL or % any), the state :stav ('X…' all but the state after X), the names in the
-- language :lang; condition 0: :stav is 'X' and a state to leave out, 1: only handed in
SELECT kp.adipidno, kp.os_cislo, s.jmeno, s.prijmeni, kp.katedra, kp.typ_prace,
       (SELECT DECODE(LOWER(:lang), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYP_PRACE' AND c.klic = kp.typ_prace) AS typ_prace_nazev,
       DECODE(LOWER(:lang), 'en', NVL(kp.nazev_an, kp.nazev), kp.nazev) AS nazev, kp.stav, kp.rok_zadani, kp.rok_obhajoby, kp.datum_odevzdani,
       (SELECT LISTAGG(u.prijmeni, ', ') WITHIN GROUP (ORDER BY u.prijmeni) FROM kvalifikacni_prace_osoby ko JOIN ucitele u ON u.ucitidno = ko.ucitidno
         WHERE ko.adipidno = kp.adipidno AND ko.vztah = 'V') AS vedouci
  FROM kvalifikacni_prace kp
  JOIN studenti s ON s.os_cislo = kp.os_cislo
 WHERE kp.katedra = :zkr_prac
   AND kp.rok_zadani LIKE NVL(:xrok, '%')
   AND kp.typ_prace LIKE NVL(:xprace, '%')
--@IF(0)   AND kp.stav <> SUBSTR(:stav, 2, 1)
--@IFNOT(0)   AND kp.stav LIKE NVL(:stav, '%')
--@IF(1)   AND kp.datum_odevzdani IS NOT NULL
 ORDER BY kp.rok_zadani DESC, s.prijmeni, s.jmeno
