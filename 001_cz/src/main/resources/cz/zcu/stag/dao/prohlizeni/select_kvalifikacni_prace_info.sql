-- A qualification thesis (:p_adipidno) with the student, supervisor and opponent; the names in the
-- language :p_lang; the reason its electronic form is not shown only for a teacher of the thesis
-- (:p_ucitidno_user)
SELECT kp.adipidno, kp.os_cislo, s.jmeno, s.prijmeni, kp.katedra, kp.fakulta, kp.typ_prace,
       (SELECT DECODE(LOWER(:p_lang), 'en', NVL(c.hodnota_en, c.hodnota), c.hodnota) FROM ciselnik c WHERE c.domena = 'TYP_PRACE' AND c.klic = kp.typ_prace) AS typ_prace_nazev,
       kp.nazev, kp.nazev_an, kp.klicova_slova, kp.klicova_slova_an, kp.stav, kp.rok_zadani, kp.rok_obhajoby,
       kp.datum_odevzdani, kp.datum_obhajoby, kp.oceneni, kp.tyka_se_praxe, kp.odlozene_zverejneni,
       CASE WHEN EXISTS (SELECT 1 FROM kvalifikacni_prace_osoby ko WHERE ko.adipidno = kp.adipidno AND ko.ucitidno = :p_ucitidno_user)
            THEN kp.duvod_nezobrazeni END AS duvod_nezobrazeni,
       (SELECT LISTAGG(TRIM(u.titul_pred || ' ' || u.jmeno || ' ' || u.prijmeni || ' ' || u.titul_za), ', ') WITHIN GROUP (ORDER BY u.prijmeni)
          FROM kvalifikacni_prace_osoby ko JOIN ucitele u ON u.ucitidno = ko.ucitidno WHERE ko.adipidno = kp.adipidno AND ko.vztah = 'V') AS vedouci,
       (SELECT LISTAGG(TRIM(u.titul_pred || ' ' || u.jmeno || ' ' || u.prijmeni || ' ' || u.titul_za), ', ') WITHIN GROUP (ORDER BY u.prijmeni)
          FROM kvalifikacni_prace_osoby ko JOIN ucitele u ON u.ucitidno = ko.ucitidno WHERE ko.adipidno = kp.adipidno AND ko.vztah = 'O') AS oponent
  FROM kvalifikacni_prace kp
  JOIN studenti s ON s.os_cislo = kp.os_cislo
 WHERE kp.adipidno = :p_adipidno
