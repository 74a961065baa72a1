-- A qualification thesis (:p_adipidno) for the checks of its files: the student, the department that
-- assigned it (prac_zkr) and the faculty (fakulta_sp), its kind, state and dates, whether the thesis is
-- published (VKP_UVEREJNENI_PRACE: A unless the publication is postponed) and whether its publication is allowed
-- (povoleni_zverejnit_praci, the same); the title in :p_lang
SELECT kp.adipidno, kp.os_cislo, s.jmeno, s.prijmeni, kp.katedra AS prac_zkr, NVL(kp.fakulta, s.fakulta) AS fakulta_sp,
       kp.typ_prace AS typ, DECODE(LOWER(:p_lang), 'en', NVL(kp.nazev_an, kp.nazev), kp.nazev) AS nazev,
       kp.stav AS stav_kvalifikacni_prace, kp.datum_odevzdani AS dat_odevzdani, kp.datum_obhajoby AS dat_obhajoby,
       CASE WHEN kp.odlozene_zverejneni = 'A' THEN 'N' ELSE 'A' END AS vkp_uverejneni_prace,
       CASE WHEN kp.odlozene_zverejneni = 'A' THEN 'N' ELSE 'A' END AS povoleni_zverejnit_praci
  FROM kvalifikacni_prace kp
  JOIN studenti s ON s.os_cislo = kp.os_cislo
 WHERE kp.adipidno = :p_adipidno
